/*
 * Immutable snapshot of the timeline screen: loading phase, the plots listed for the chosen time
 * slot, and connectivity.
 */
package com.telmera.ve.ui.screen.vodTimeline

import com.telmera.ve.data.model.vod.JourneyPlotTp
import com.telmera.ve.ui.model.UIStateForGenericScreen

data class VODTimelineState(
    val uiState: UIStateForGenericScreen = UIStateForGenericScreen.OnStartState,
    val plotsInSelectedHour: List<JourneyPlotTp> = emptyList(),
    val deviceOnline: Boolean = false

)
