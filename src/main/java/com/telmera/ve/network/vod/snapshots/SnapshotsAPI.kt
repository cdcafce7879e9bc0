package com.telmera.ve.network.vod.snapshots

import com.telmera.ve.model.vod.Snapshot
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * interface to define API
 */
interface SnapshotsAPI {

    // Get Snapshots
    @GET("/cameras/v1/vehicles/{vehicleId}/timeline/{fromUTC}/{toUTC}/snapshots")
    fun getSnapshots(
        @Path(value = "vehicleId") vehicleId: Int,
        @Path(value = "fromUTC", encoded = false) fromUTC: String,
        @Path(value = "toUTC", encoded = false) toUTC: String
    ): Call<List<Snapshot>>

    // Post Snapshot Request
    @POST("/cameras/v1/vehicles/{vehicleId}/timeline/{fromUTC}/{toUTC}/snapshots")
    fun postSnapshotRequest(
        @Path(value = "vehicleId") vehicleId: Int,
        @Path(value = "fromUTC", encoded = false) fromUTC: String,
        @Path(value = "toUTC", encoded = false) toUTC: String
    ): Call<Unit>
}
