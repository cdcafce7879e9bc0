/*
 * Describes two calls on the same timeline URL: POST asks the server to create snapshots for a
 * vehicle's time window, and GET reads them back.
 */
package com.telmera.ve.data.network.vod.snapshots

import com.telmera.ve.data.model.vod.Snapshot
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface SnapshotsAPI {

  /**
   * With encoded false, Retrofit percent-encodes the two timestamps before inserting them as path
   * segments.
   */
  @POST("/cameras/v1/vehicles/{vehicleId}/timeline/{fromUTC}/{toUTC}/snapshots")
  suspend fun postSnapshotRequest(
    @Path("vehicleId") vehicleId: Int,
    @Path(value = "fromUTC", encoded = false) fromUTC: String?,
    @Path(value = "toUTC", encoded = false) toUTC: String?
  ): Response<Unit>

  @GET("/cameras/v1/vehicles/{vehicleId}/timeline/{fromUTC}/{toUTC}/snapshots")
  suspend fun getSnapshots(
    @Path("vehicleId") vehicleId: Int,
    @Path(value = "fromUTC", encoded = false) fromUTC: String?,
    @Path(value = "toUTC", encoded = false) toUTC: String?
  ): Response<List<Snapshot>>

}
