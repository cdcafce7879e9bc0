/*
 * Describes the GET call for a vehicle's plots: the id fills the path, and start, end and a
 * local-times flag go as query parameters, which Retrofit leaves out when null.
 */
package com.telmera.ve.data.network.vod.replay

import com.telmera.ve.data.model.vod.JourneyPlotTp
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VodFacadeReplayAPI {

  @GET("/v1/vehicles/{vehicleId}/plots")
  suspend fun getActivityPlots(
    @Path("vehicleId") vehicleId: String? = null,
    @Query("StartTimeUtc") startTimeUtc: String? = null,
    @Query("UseLocalTimes") useLocalTimes: Boolean = false,
    @Query("EndTimeUtc") endTimeUtc: String? = null
  ): Response<List<JourneyPlotTp>>
}
