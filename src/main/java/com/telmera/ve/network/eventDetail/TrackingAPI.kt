/*
 * Declares the Retrofit GET that appends the event key and /tracking to the shared events prefix.
 */
package com.telmera.ve.network.eventDetail

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface TrackingAPI {

    @GET(Endpoint.EVENT_ENDPOINT_VOD+"{eventKey}/tracking")
    fun getEventTrackings(@Path("eventKey") eventKey:String): Call<TrackingResponse>
}
