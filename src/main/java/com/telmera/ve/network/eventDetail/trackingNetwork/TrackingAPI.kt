/*
 * Retrofit interface for a GET request that fetches one event's tracking data. The event key fills
 * the path segment.
 */
package com.telmera.ve.network.eventDetail.trackingNetwork

import com.telmera.ve.network.eventDetail.trackingNetwork.model.TrackingResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

internal interface TrackingAPI {
    @GET("events/v1/events/{eventKey}/tracking")
    fun getEventTrackings(
        @Path("eventKey") eventKey: String
    ): Call<TrackingResponse>
}
