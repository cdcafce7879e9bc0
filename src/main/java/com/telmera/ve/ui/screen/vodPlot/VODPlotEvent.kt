/*
 * Screen events consumed by VODPlotViewModel.onEvent: one loads a time slot's plots, and the other
 * requests a video for one plot.
 */
package com.telmera.ve.ui.screen.vodPlot

import com.telmera.ve.data.model.vod.JourneyPlotTp

sealed interface VODPlotEvent {

    data class OnScreenLaunch(
        val selectedTimeSlot: Int,
        val deviceOnline: Boolean
    ) : VODPlotEvent

    data class OnRequestVodVideo(
        val selected: JourneyPlotTp,
        val selectedVehicleId: Int,
        val onSuccess: () -> Unit
    ) : VODPlotEvent
}
