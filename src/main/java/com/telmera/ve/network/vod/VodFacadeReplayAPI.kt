/*
 * Retrofit definition of the replay plots request for one vehicle.
 */
package com.telmera.ve.network.vod

import com.telmera.ve.model.vod.JourneyPlotTp
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VodFacadeReplayAPI {
    /**
     * The leading slash resolves against the host root. Vehicle 42 gives
     * /v1/vehicles/42/plots?StartTimeUtc=...&UseLocalTimes=false&EndTimeUtc=...
     */
    @GET("/v1/vehicles/{vehicleId}/plots")
    fun getActivityPlots(
            @Path("vehicleId") vehicleId: String,
            @Query("StartTimeUtc") startTimeUtc: String,
            @Query("UseLocalTimes") useLocalTimes: Boolean = false,
            @Query("EndTimeUtc") endTimeUtc: String
    ): Call<List<JourneyPlotTp>>
}
