/*
 * Starts the players for the fetched videos and tells them whether the event has expired.
 */
package com.telmera.ve.ui.screen.videoDetail

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.EventResponse
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.VideosResponse

fun VideoDetailViewModel.initPlayersAfterStart(
    tempCurrentVideos: SnapshotStateList<VideosResponse>,
    eventResponse: EventResponse,
) {
    // A null event or a null expired flag counts as not expired.
    initPlayers(
        tempCurrentVideos,
        eventResponse.event?.expired == true
    )
}
