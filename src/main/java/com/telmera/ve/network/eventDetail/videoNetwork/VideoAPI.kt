/*
 * Retrofit declarations for event detail. They read an event or its video list, either by a
 * numeric id through deprecated calls or by an event key. They star with a POST that carries a
 * timestamp and unstar with a DELETE on the same path. They also mark an event as viewed and post
 * a VOD video request. Each returns a Call that the caller must execute or enqueue.
 */
package com.telmera.ve.network.eventDetail.videoNetwork

import com.telmera.ve.model.Event
import com.telmera.ve.network.eventDetail.videoNetwork.model.TimeUtcRequest
import com.telmera.ve.network.eventDetail.videoNetwork.model.VideosResponse
import com.telmera.ve.network.vod.snapshots.model.VodVideoRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface VideoAPI {
    @Deprecated("This function is deprecated, use getEventForEventKey instead")
    @GET(Endpoint.EVENT_ENDPOINT)
    fun getEventForEventId(@Path("eventId") eventId: Long): Call<Event>

    @GET(Endpoint.EVENT_ENDPOINT_V2)
    fun getEventForEventKey(@Path("eventKey") eventId: String): Call<Event>

    @Deprecated("This function is deprecated, use getVideosForEventKey instead")
    @GET("events/v1/events/{eventId}/videos")
    fun getVideos(
        @Path("eventId") eventId: Long,
    ): Call<List<VideosResponse>>

    @GET("events/v1/events/{eventKey}/videos")
    fun getVideosForEventKey(
        @Path("eventKey") eventId: String,
    ): Call<List<VideosResponse>>

    @POST(Endpoint.EVENT_STARRED_ENDPOINT_VOD)
    fun markEventAsStarred(
        @Path("eventKey") eventKey: String,
        @Body timeUtcRequest: TimeUtcRequest,
    ): Call<ResponseBody>

    @DELETE(Endpoint.EVENT_STARRED_ENDPOINT_VOD)
    fun markEventAsUnStarred(
        @Path("eventKey") eventKey: String,
    ): Call<ResponseBody>

    @POST(Endpoint.EVENT_VIEWED_ENDPOINT_VOD)
    fun markEventAsViewed(
        @Path("eventKey") eventKey: String,
        @Body timeUtcRequest: TimeUtcRequest,
    ): Call<ResponseBody>

    /**
     * Posts to the collection path itself, so no placeholder is needed, and the reply body is not
     * read.
     */
    @POST(Endpoint.EVENT_ENDPOINT_VOD)
    fun requestVodVideo(
        @Body vodRequestVideo: VodVideoRequest,
    ): Call<Unit>
}
