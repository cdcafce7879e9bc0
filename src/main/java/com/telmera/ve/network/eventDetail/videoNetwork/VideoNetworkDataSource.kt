/*
 * Performs event detail requests by asking the injected client for VideoAPI or
 * EventVideoDownloadAPI on each call and running that call synchronously with execute inside the
 * suspend function. Most methods return the body of a 2xx response and return null for any other
 * status or for a thrown Exception, whose stack trace is printed. The event read instead wraps
 * known failure codes in an EventResponse. The download request always returns a
 * CombinedVideoResponse whose success flag records the outcome.
 */
package com.telmera.ve.network.eventDetail.videoNetwork

import com.telmera.ve.network.DataPlanExceededException
import com.telmera.ve.network.ForbiddenException
import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.NotFoundException
import com.telmera.ve.network.eventDetail.videoNetwork.model.CombinedVideoResponse
import com.telmera.ve.network.eventDetail.videoNetwork.model.EventResponse
import com.telmera.ve.network.eventDetail.videoNetwork.model.TimeUtcRequest
import com.telmera.ve.network.eventDetail.videoNetwork.model.VideosResponse
import okhttp3.ResponseBody

internal class VideoNetworkDataSource(
    private val retrofitClient: IRetrofitClient,
) : IVideoNetworkDataSource {

    override suspend fun getVideosForEventKey(eventKey: String): List<VideosResponse>? {
        return try {
            retrofitClient.create(VideoAPI::class.java).getVideosForEventKey(eventKey).execute()
                .let { response ->
                    if (response.isSuccessful) {
                        // A 2xx with no body also gives null here, so callers see it the same as a
                        // failure.
                        response.body()
                    } else null
                }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun getEventForEventKey(eventKey: String): EventResponse? {
        return try {
            retrofitClient.create(VideoAPI::class.java).getEventForEventKey(eventKey).execute()
                .let {
                    when {
                        // Both checks are needed: a 2xx with a null body skips this branch,
                        // matches none of the codes below and ends as null.
                        it.isSuccessful && it.body() != null -> {
                            EventResponse(it.body(), null)
                        }
                        // These three codes are carried as exceptions inside the response rather
                        // than thrown, so the caller still gets a result object; for example, a
                        // 403 yields EventResponse(null, ForbiddenException()).
                        it.code() == 402 -> {
                            EventResponse(null, DataPlanExceededException())
                        }
                        it.code() == 403 -> {
                            EventResponse(null, ForbiddenException())
                        }
                        it.code() == 404 -> {
                            EventResponse(null, NotFoundException())
                        }
                        else -> {
                            // Any other status, such as 500, gives null with no exception to
                            // inspect.
                            null
                        }
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun deleteEventStarredRequest(eventKey: String): ResponseBody? {
        return try {
            // The DELETE on the star path takes no body; the timestamp is only sent when starring.
            retrofitClient.create(VideoAPI::class.java).markEventAsUnStarred(eventKey).execute()
                .let { response ->
                    if (response.isSuccessful) {
                        response.body()
                    } else null
                }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun postEventStarredRequest(
        eventKey: String,
        timeUtc: TimeUtcRequest,
    ): ResponseBody? {
        return try {
            retrofitClient.create(VideoAPI::class.java)
                .markEventAsStarred(eventKey, timeUtc)
                .execute()
                .let { response ->
                    if (response.isSuccessful) {
                        response.body()
                    } else null
                }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun postEventViewedRequest(
        eventKey: String,
        timeUtc: TimeUtcRequest,
    ): ResponseBody? {
        return try {
            // Same shape as starring, but with the viewed path and the caller's timestamp as the
            // body.
            retrofitClient.create(VideoAPI::class.java)
                .markEventAsViewed(eventKey, timeUtc)
                .execute()
                .let { response ->
                    if (response.isSuccessful) {
                        response.body()
                    } else null
                }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * This never returns null; every failure path yields a response with success set to false.
     */
    override suspend fun postDownloadVideoRequest(eventKey: String): CombinedVideoResponse {
        return try {
            val response = retrofitClient.create(EventVideoDownloadAPI::class.java)
                .postRequestVideoDownload(eventKey)
                .execute()

            // Dispatch is on the exact code, not on isSuccessful: for example, a 204 matches
            // neither branch and falls to else, giving success false.
            when (response.code()) {
                200 -> {
                    // A 200 carries the prepared video, but the body may still be null, and it is
                    // passed through as it is.
                    CombinedVideoResponse(combinedVideo = response.body())
                }
                /*
                * 201 => created => request has been persisted but it is not ready for download
                * 202 => accepted => request has been accepted but it is not ready to be downloaded
                * */
                201, 202 -> CombinedVideoResponse(combinedVideo = null)
                else -> CombinedVideoResponse(combinedVideo = null, success = false)
            }
        } catch (e: Exception) {
            // Network and parse errors land here and are mapped to the same result as an
            // unexpected status.
            e.printStackTrace()
            CombinedVideoResponse(combinedVideo = null, success = false)
        }
    }
}
