/*
 * Contract for event detail network calls: fetching an event and its videos, starring, unstarring,
 * marking as viewed, and requesting a video download. All calls suspend, and each returns a
 * nullable result except the download request, whose result type is non-null.
 */
package com.telmera.ve.network.eventDetail.videoNetwork

import com.telmera.ve.network.eventDetail.videoNetwork.model.CombinedVideoResponse
import com.telmera.ve.network.eventDetail.videoNetwork.model.EventResponse
import com.telmera.ve.network.eventDetail.videoNetwork.model.TimeUtcRequest
import com.telmera.ve.network.eventDetail.videoNetwork.model.VideosResponse
import okhttp3.ResponseBody

internal interface IVideoNetworkDataSource {
    suspend fun getVideosForEventKey(eventKey: String): List<VideosResponse>?
    suspend fun getEventForEventKey(eventKey: String): EventResponse?

    suspend fun deleteEventStarredRequest(eventKey: String): ResponseBody?
    suspend fun postEventStarredRequest(eventKey: String, timeUtc: TimeUtcRequest): ResponseBody?
    suspend fun postEventViewedRequest(eventKey: String, timeUtc: TimeUtcRequest): ResponseBody?

    suspend fun postDownloadVideoRequest(eventKey: String): CombinedVideoResponse
}
