/*
 * Fetches tracking data for one event through a TrackingAPI built by the injected client,
 * returning the parsed body or null.
 */
package com.telmera.ve.data.network.eventDetail.trackingNetwork

import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.eventDetail.trackingNetwork.model.TrackingResponse
import retrofit2.Response

class TrackingNetworkDataSource(
    private val retrofitImpl: IRetrofitClient
) : ITrackingNetworkDataSource {

    override suspend fun getEventTracking(eventKey: String): TrackingResponse? {
        try {
            // The client's create is called again on every request.
            val response: Response<TrackingResponse> = retrofitImpl
                .create(TrackingAPI::class.java).getEventTrackings(eventKey)
            if (response.isSuccessful) {
                return response.body()
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so a thrown failure and a non-2xx response
            // both return null.
            e.printStackTrace()
        }
        return null
    }
}
