/*
 * Fetches an event's tracking data with a synchronous Retrofit call and turns every failure into a
 * null result.
 */
package com.telmera.ve.network.eventDetail.trackingNetwork

import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.eventDetail.trackingNetwork.model.TrackingResponse

internal class TrackingNetworkDataSource(private val retrofitImpl: IRetrofitClient)
    : ITrackingNetworkDataSource {

    override suspend fun getEventTracking(eventKey: String): TrackingResponse?
    {
        var trackingResponse: TrackingResponse? = null
        try {
            // A new API proxy is created on each call from the injected client.
            val response = retrofitImpl
                .create(TrackingAPI::class.java)
                .getEventTrackings(eventKey).execute()

            // A non-2xx status and any thrown exception both leave the result null, so callers
            // cannot tell a failure from an absent body.
            if (response.isSuccessful) {
                trackingResponse = response.body()
            }
        } catch (e: Exception) {
                e.printStackTrace()
            }

        return trackingResponse
    }
}
