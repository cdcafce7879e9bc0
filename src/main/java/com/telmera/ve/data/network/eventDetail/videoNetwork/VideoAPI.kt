/*
 * Declares the Retrofit endpoints for one event: marking it viewed, starring and unstarring it,
 * adding and listing activity entries, fetching the event and its videos, and requesting a VOD
 * video. Each call returns a Retrofit Response, so the caller checks the HTTP status before
 * reading the body.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork

import com.telmera.ve.data.model.Event
import com.telmera.ve.data.model.videoDetail.EventActivityEntry
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.AddEventActivityRequest
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.TimeUtcRequest
import com.telmera.ve.data.network.eventDetail.videoNetwork.model.VideosResponse
import com.telmera.ve.data.network.vod.snapshots.model.VodVideoRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VideoAPI {
    /**
     * The viewed, starred and activity paths start with a slash, so they resolve from the host
     * root, unlike the getVideos path.
     */
    @POST(Endpoint.EVENT_VIEWED_ENDPOINT_VOD)
    suspend fun markEventAsViewed(
        @Path("eventKey") eventKey: String,
        @Body timeUtcRequest: TimeUtcRequest
    ): Response<ResponseBody>

    /**
     * Starring and unstarring share one path and differ only by HTTP method, and the DELETE sends
     * no body.
     */
    @DELETE(Endpoint.EVENT_STARRED_ENDPOINT_VOD)
    suspend fun markEventAsUnStarred(
        @Path("eventKey") eventKey: String
    ): Response<ResponseBody>

    @POST(Endpoint.EVENT_STARRED_ENDPOINT_VOD)
    suspend fun markEventAsStarred(
        @Path("eventKey") eventKey: String,
        @Body timeUtcRequest: TimeUtcRequest
    ): Response<ResponseBody>

    /**
     * Adding and listing activity share one path, split by POST versus GET.
     */
    @POST(Endpoint.EVENT_ACTIVITY_ENDPOINT)
    suspend fun addEventActivity(
        @Path("eventKey") eventKey: String,
        @Body addEventActivityRequest: AddEventActivityRequest
    ): Response<ResponseBody>

    @GET(Endpoint.EVENT_ACTIVITY_ENDPOINT)
    suspend fun getEventActivities(
        @Path("eventKey") eventKey: String
    ): Response<List<EventActivityEntry>>

    /**
     * The path parameter is named eventId to match the braces in EVENT_ENDPOINT_V2.
     */
    @GET(Endpoint.EVENT_ENDPOINT_V2)
    suspend fun getEvent(
        @Path("eventId") eventId: String
    ): Response<Event>

    @GET("events/v1/events/{eventId}/videos")
    suspend fun getVideos(@Path("eventId") eventId: String): Response<List<VideosResponse>>

    /**
     * Posts to the events collection itself with no path parameter, and Unit discards any response
     * content.
     */
    @POST(Endpoint.EVENT_ENDPOINT_VOD)
    suspend fun requestVodVideo(@Body vodRequestVideo: VodVideoRequest?): Response<Unit>
}
