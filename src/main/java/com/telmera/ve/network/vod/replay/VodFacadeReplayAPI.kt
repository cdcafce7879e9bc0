/*
 * Retrofit declaration of the vehicle plots endpoint called by the replay data source.
 */
package com.telmera.ve.network.vod.replay

import com.telmera.ve.model.vod.JourneyPlotTp
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VodFacadeReplayAPI {
    /**
     * The leading slash resolves this path from the host root, so any path in the base URL is
     * dropped.
     */
    @GET("/v1/vehicles/{vehicleId}/plots")
     fun getActivityPlots(
        @Path(value = "vehicleId") vehicleId: String,
        @Query("startTimeUtc") startTimeUtc: String,
        @Query("UseLocalTimes") useLocalTimes: Boolean = false,
        @Query("EndTimeUtc") endTimeUtc: String
    ): Call<List<JourneyPlotTp>>

}
