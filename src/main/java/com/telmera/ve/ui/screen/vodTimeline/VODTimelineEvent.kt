/*
 * Inputs the timeline screen sends to its view model.
 */
package com.telmera.ve.ui.screen.vodTimeline

import com.telmera.ve.data.model.vod.JourneyPlotTp

sealed interface VODTimelineEvent {
    data class OnScreenLaunch(
        val selectedTimeSlot: Int,
        val deviceOnline: Boolean
    ) : VODTimelineEvent
    /**
     * onSuccess is invoked only after the repository returns a non-null result.
     */
    data class OnRequestVodVideo(
        val selected: JourneyPlotTp,
        val selectedVehicleId: Int,
        val onSuccess: () -> Unit
    ) : VODTimelineEvent

}
