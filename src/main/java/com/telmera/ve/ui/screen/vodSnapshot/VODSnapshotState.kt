/*
 * Holds the VOD snapshot screen's data in an immutable data class, and every field has a default,
 * so VODSnapshotState() is the starting state and changed states are built with copy().
 */
package com.telmera.ve.ui.screen.vodSnapshot

import com.telmera.ve.data.model.vod.JourneyPlotTp
import com.telmera.ve.data.model.vod.Snapshot
import com.telmera.ve.ui.model.UIStateForGenericScreen

data class VODSnapshotState(
    val uiState: UIStateForGenericScreen = UIStateForGenericScreen.OnStartState,
    val snapshots: List<Snapshot> = emptyList(),
    val privatePositions: List<Boolean> = emptyList(),
    val audioEnabled: Boolean = false,
    val privateSection: Boolean = false,
    val deviceOffLine: Boolean = false,
    val timeOutHappen: Boolean = false,
    val sectionIsLoaded: Boolean = false,
    val currentOnFocusPosition: Int = 8,
    val currentPositionPlayed: Int? = null,
    val selectedPlot: JourneyPlotTp? = null,
    val urlForMainPreview: String? = null
)
