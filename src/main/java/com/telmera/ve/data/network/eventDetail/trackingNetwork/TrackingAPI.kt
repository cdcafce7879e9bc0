/*
 * Retrofit interface that fetches an event's tracking data with a GET and deserializes it into
 * TrackingResponse.
 */
package com.telmera.ve.data.network.eventDetail.trackingNetwork

import com.telmera.ve.data.network.eventDetail.trackingNetwork.model.TrackingResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface TrackingAPI {

    /**
     * This path is written inline here, while the coaching call takes its path from Endpoint.
     */
    @GET("events/v1/events/{eventKey}/tracking")
    suspend fun getEventTrackings(
        @Path("eventKey") eventKey: String
    ): Response<TrackingResponse>

}
