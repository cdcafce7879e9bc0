/*
 * Declares the event-detail network operations. None of them returns a value; each reports through
 * a success or a failure callback instead. The deprecated variants take a numeric id, and their
 * replacements take a string event key. The viewed, starred and unstar requests hand back a raw
 * response body, and the download request hands back a CombinedVideo.
 */
package com.telmera.ve.network.eventDetail

import com.telmera.ve.model.CombinedVideo
import com.telmera.ve.model.Event
import okhttp3.ResponseBody

interface IVideoNetworkDataSource {

    @Deprecated("This function is deprecated, use getEventForEventKey instead")
    fun getEventForEventId(
        id: Long,
        successHandler: (Event) -> Unit,
        failureHandler: (Throwable) -> Unit
    )

    fun getEventForEventKey(
        eventKey: String,
        successHandler: (Event) -> Unit,
        failureHandler: (Throwable) -> Unit
    )

    @Deprecated("This function is deprecated, use getVideosForEventKey instead")
    fun getVideos(
        id: Long,
        successHandler: (List<VideosResponse>) -> Unit,
        failureHandler: (Throwable) -> Unit
    )

    fun getVideosForEventKey(
        eventKey: String,
        successHandler: (List<VideosResponse>) -> Unit,
        failureHandler: (Throwable) -> Unit
    )

    fun postEventViewedRequest(
        eventKey: String,
        timeUtc: TimeUtcRequest,
        successHandler: (ResponseBody) -> Unit,
        failureHandler: (Throwable) -> Unit
    )

    /**
     * Starring posts a TimeUtcRequest body, while deleteEventStarredRequest below needs only the
     * event key.
     */
    fun postEventStarredRequest(
        eventKey: String,
        timeUtc: TimeUtcRequest,
        successHandler: (ResponseBody) -> Unit,
        failureHandler: (Throwable) -> Unit
    )

    fun deleteEventStarredRequest(
        eventKey: String,
        successHandler: (ResponseBody) -> Unit,
        failureHandler: (Throwable) -> Unit
    )

    fun postDownloadVideoRequest(
        eventKey: String,
        successHandler: (CombinedVideo) -> Unit,
        failureHandler: (Throwable) -> Unit
    )
}
