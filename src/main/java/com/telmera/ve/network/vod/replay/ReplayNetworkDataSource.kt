/*
 * Fetches a vehicle's journey plots through a Retrofit service built from the injected client, and
 * turns every failure into null.
 */
package com.telmera.ve.network.vod.replay

import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.network.IRetrofitClient
import org.koin.core.component.KoinComponent

class ReplayNetworkDataSource(
        private val retrofitImpl: IRetrofitClient
) : IReplayNetworkDataSource, KoinComponent {
    override suspend fun getActivityPlots(startDate: String, endDate: String, vehicleId: String): List<JourneyPlotTp>? {
        var list: List<JourneyPlotTp>? = null
        try {
            val api = retrofitImpl.create(VodFacadeReplayAPI::class.java)
            // The dates fill the startTimeUtc and EndTimeUtc query parameters, and UseLocalTimes
            // keeps its false default.
            val call = api.getActivityPlots(vehicleId,startDate,endTimeUtc = endDate)
            val response = call.execute()
            // A non-2xx response or an empty body returns null.
            list = if (response.isSuccessful && response.body() != null) {
                response.body()
            } else {
                null
            }

        } catch (exception: Exception) {
            // Any thrown exception is only printed, so the method returns null.
            exception.printStackTrace()
        }
        return list

    }
}
