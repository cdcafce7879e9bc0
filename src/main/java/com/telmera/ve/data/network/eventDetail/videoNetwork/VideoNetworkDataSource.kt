/*
 * Wraps the event-detail HTTP calls behind IVideoNetworkDataSource so that callers never see a
 * thrown exception. Each method asks the injected client for a Retrofit service, makes one request
 * and turns the Response into a plain result. Most methods return the body on a 2xx status and
 * return null on any other status or on an exception. getEvent instead carries typed errors in an
 * EventResponse, and the download request uses CombinedVideoResponse to tell a finished file apart
 * from a pending one. The class keeps no state except the client.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork

import com.telmera.ve.data.model.videoDetail.EventActivityEntry
import com.telmera.ve.data.model.videoDetail.EventActivityTypeEnum
import com.telmera.ve.data.network.DataPlanExceededException
import com.telmera.ve.data.network.ForbiddenException
import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.NotFoundException
import com.telmera.ve.data.network.UnauthorizedException
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.ActivityData
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.AddEventActivityRequest
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.CombinedVideoResponse
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.EventResponse
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.RequestVideoDownload
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.TimeUtcRequest
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.VideosResponse
import okhttp3.ResponseBody

class VideoNetworkDataSource(
    private val retrofitClient: IRetrofitClient
) : IVideoNetworkDataSource {

    override suspend fun getVideos(eventId: String): List<VideosResponse>? {
        return try {
            // The service is requested from the client on every call rather than kept in a field,
            // so each method stands alone.
            val service = retrofitClient.create(VideoAPI::class.java)
            val response = service.getVideos(eventId)
            if (response.isSuccessful) {
                // Retrofit can give a null body even on success, for example a 204, so callers
                // cannot tell an empty reply from a failure by the null alone.
                response.body()
            } else null
        } catch (e: Exception) {
            // Every exception is printed and reduced to the same null as a failed status.
            e.printStackTrace()
            null
        }
    }

    override suspend fun getEvent(eventId: String): EventResponse? {
        return try {
            val service = retrofitClient.create(VideoAPI::class.java)
            val response = service.getEvent(eventId)
            // Both conditions must hold. A 200 with an empty body therefore reaches the when,
            // finds no matching code and returns null rather than an EventResponse.
            if (response.isSuccessful && response.body() != null) {
                EventResponse(response.body(), null)
            } else {
                // Only 401, 402, 403 and 404 become an EventResponse with a typed exception and no
                // body. Any other code, such as 500, returns null, so the caller gets no error
                // object at all.
                when (response.code()) {
                    401 -> EventResponse(null, UnauthorizedException())
                    402 -> EventResponse(null, DataPlanExceededException())
                    403 -> EventResponse(null, ForbiddenException())
                    404 -> EventResponse(null, NotFoundException())
                    else -> null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The star is cleared through markEventAsUnStarred. The result follows the same body-or-null
     * rule as getVideos.
     */
    override suspend fun deleteEventStarredRequest(eventKey: String): ResponseBody? {
        return try {
            val service = retrofitClient.create(VideoAPI::class.java)
            val response = service.markEventAsUnStarred(eventKey)
            if (response.isSuccessful) {
                response.body()
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun postEventStarredRequest(
        eventKey: String,
        timeUtc: TimeUtcRequest
    ): ResponseBody? {
        return try {
            val service = retrofitClient.create(VideoAPI::class.java)
            val response = service.markEventAsStarred(eventKey, timeUtc)
            if (response.isSuccessful) {
                response.body()
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun postEventViewedRequest(
        eventKey: String,
        timeUtc: TimeUtcRequest
    ): ResponseBody? {
        return try {
            val service = retrofitClient.create(VideoAPI::class.java)
            val response = service.markEventAsViewed(eventKey, timeUtc)
            if (response.isSuccessful) {
                response.body()
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun postDownloadVideoRequest(
        eventKey: String,
        withData: Boolean,
        userTimeZone: String
    ): CombinedVideoResponse {
        try {
            val service = retrofitClient.create(EventVideoDownloadAPI::class.java)
            val requestVideoDownload = RequestVideoDownload(
                drawMetadata = withData,
                userTimeZone = userTimeZone
            )
            val response = service.postRequestVideoDownload(eventKey, requestVideoDownload)
            // The branch depends on the exact status code rather than isSuccessful. Only 200
            // carries the file body. For example, a 204 falls into else and counts as a failure.
            return when (response.code()) {
                200 -> {
                    CombinedVideoResponse(response.body())
                }

                201, 202 -> {
                    // A 201 or 202 means the request was accepted but no file came back. The
                    // second constructor argument is left at its default here, which separates
                    // this case from the explicit false below.
                    CombinedVideoResponse(null)
                }

                else -> {
                    CombinedVideoResponse(null, false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A thrown exception gives the same result as an unexpected status code.
            return CombinedVideoResponse(null, false)
        }
    }

    override suspend fun getEventActivities(eventKey: String): List<EventActivityEntry>? {
        return try {
            val service = retrofitClient.create(VideoAPI::class.java)
            val response = service.getEventActivities(eventKey)
            if (response.isSuccessful) {
                response.body()
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun addNoteActivity(eventKey: String, noteText: String): ResponseBody? {
        return try {
            val service = retrofitClient.create(VideoAPI::class.java)
            // A note is stored as a Note-typed activity named "Note", with the user's text passed
            // unchanged as its value, so an empty note is sent as is.
            val activityRequest = AddEventActivityRequest(
                activityTypeId = EventActivityTypeEnum.Note.id,
                activityData = ActivityData(
                    name = "Note",
                    value = noteText
                )
            )

            val response = service.addEventActivity(eventKey, activityRequest)
            if (response.isSuccessful) {
                response.body()
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun addDownloadActivity(eventKey: String): ResponseBody? {
        return try {
            val service = retrofitClient.create(VideoAPI::class.java)
            // A download is recorded under the VideoDownloaded type with the fixed name "Android"
            // and an empty value. It is sent through the same addEventActivity call that
            // addNoteActivity uses.
            val activityRequest = AddEventActivityRequest(
                activityTypeId = EventActivityTypeEnum.VideoDownloaded.id,
                activityData = ActivityData(
                    name = "Android",
                    value = ""
                )
            )

            val response = service.addEventActivity(eventKey, activityRequest)
            if (response.isSuccessful) {
                response.body()
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
