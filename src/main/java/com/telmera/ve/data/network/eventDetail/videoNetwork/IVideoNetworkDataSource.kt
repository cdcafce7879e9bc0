/*
 * Defines the suspend operations a video data source offers for one event: reading its videos,
 * details and activity history, requesting a download, and posting view, star, unstar, note and
 * download actions. Most results are nullable, so callers must handle null, but
 * postDownloadVideoRequest returns a non-null CombinedVideoResponse.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork

import com.telmera.ve.data.model.videoDetail.EventActivityEntry
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.CombinedVideoResponse
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.EventResponse
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.TimeUtcRequest
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.VideosResponse
import okhttp3.ResponseBody

interface IVideoNetworkDataSource {
    /**
     * Takes an eventId, while the other members take an eventKey.
     */
    suspend fun getVideos(eventId: String): List<VideosResponse>?
    suspend fun getEvent(eventKey: String): EventResponse?
    suspend fun postDownloadVideoRequest(
        eventKey: String,
        withData: Boolean,
        userTimeZone: String
    ): CombinedVideoResponse

    /**
     * The action calls return the raw ResponseBody, so callers read any content themselves.
     */
    suspend fun addNoteActivity(eventKey: String, noteText: String): ResponseBody?
    suspend fun addDownloadActivity(eventKey: String): ResponseBody?
    suspend fun postEventViewedRequest(eventKey: String, timeUtc: TimeUtcRequest): ResponseBody?
    suspend fun postEventStarredRequest(eventKey: String, timeUtc: TimeUtcRequest): ResponseBody?
    suspend fun deleteEventStarredRequest(eventKey: String): ResponseBody?
    suspend fun getEventActivities(eventKey: String): List<EventActivityEntry>?
}
