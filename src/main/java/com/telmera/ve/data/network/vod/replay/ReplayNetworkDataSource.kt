/*
 * Fetches journey plots through a Retrofit replay API built on each call, turning any non-2xx
 * response, null body or thrown exception into null.
 */
package com.telmera.ve.data.network.vod.replay

import com.telmera.ve.data.model.vod.JourneyPlotTp
import com.telmera.ve.data.network.IRetrofitClient

class ReplayNetworkDataSource(private val retrofitImpl: IRetrofitClient) : IReplayNetworkDataSource {

  override suspend fun getActivityPlots(
    startDate: String?,
    endDate: String?,
    vehicleId: String?
  ): List<JourneyPlotTp>? {
    return try {
      val replayAPI = retrofitImpl.create(VodFacadeReplayAPI::class.java)
      // Arguments go by position: start becomes StartTimeUtc, end becomes EndTimeUtc, and the
      // local-times flag is always false here.
      val response = replayAPI.getActivityPlots(vehicleId, startDate, false, endDate)
      if (response.isSuccessful && response.body() != null) {
        response.body()
      } else {
        null
      }
    } catch (exception: Exception) {
      exception.printStackTrace()
      null
    }
  }

}
