/*
 * Declares Retrofit calls for one event: fetching its details and video list, starring,
 * unstarring, marking it viewed, and requesting a video on demand. Fetch calls come in pairs, a
 * deprecated numeric-id form and a key-based form on the same path. The star and view paths begin
 * with a slash, so Retrofit resolves them from the host root rather than under the base URL's
 * path.
 */
package com.telmera.ve.network.eventDetail

import com.telmera.ve.model.Event
import com.telmera.ve.network.vod.snapshots.VodVideoRequest
import kotlin.Unit
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VideoAPI {

    @Deprecated("This function is deprecated, use getEventForEventKey instead")
    @GET("events/v1/events/{eventId}")
    fun getEventForEventId(
        @Path("eventId") eventId: Long
    ): Call<Event>

    /**
     * The parameter is named eventId but fills the eventKey placeholder, so callers pass the
     * string key here.
     */
    @GET("events/v1/events/{eventKey}")
    fun getEventForEventKey(
        @Path("eventKey") eventId: String
    ): Call<Event>

    @Deprecated("This function is deprecated, use getVideosForEventKey instead")
    @GET("events/v1/events/{eventId}/videos")
    fun getVideos(
        @Path("eventId") eventId: Long,
    ): Call<List<VideosResponse>>

    @GET("events/v1/events/{eventKey}/videos")
    fun getVideosForEventKey(
        @Path("eventKey") eventId: String
    ): Call<List<VideosResponse>>

    @POST("/events/v1/events/{eventKey}/star")
    fun markEventAsStarred(
        @Path("eventKey") eventKey: String,
        @Body timeUtcRequest: TimeUtcRequest
    ): Call<ResponseBody>

    @DELETE("/events/v1/events/{eventKey}/star")
    fun markEventAsUnStarred(
        @Path("eventKey") eventKey: String
    ): Call<ResponseBody>

    @POST("/events/v1/events/{eventKey}/views")
    fun markEventAsViewed(
        @Path("eventKey") eventKey: String,
        @Body timeUtcRequest: TimeUtcRequest
    ): Call<ResponseBody>

    /**
     * Posts to the events collection; the Call<Unit> result carries no parsed body.
     */
    @POST("events/v1/events/")
    fun requestVodVideo(
        @Body vodRequestVideo: VodVideoRequest
    ): Call<Unit>
}
