/*
 * Immutable snapshot that the view model republishes via copy: the load status, the selected
 * hour's plots and whether the device is online.
 */
package com.telmera.ve.ui.screen.vodPlot

import com.telmera.ve.data.model.vod.JourneyPlotTp
import com.telmera.ve.ui.model.UIStateForGenericScreen

data class VODPlotState(
    val uiState: UIStateForGenericScreen = UIStateForGenericScreen.OnStartState,
    val plotsInSelectedHour: List<JourneyPlotTp> = emptyList(),
    val deviceOnline: Boolean = false
)
