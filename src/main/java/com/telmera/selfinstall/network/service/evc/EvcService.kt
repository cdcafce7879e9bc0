/*
 * Declares Retrofit calls against one control unit, which is addressed by the serialNumber path
 * segment. One call posts a camera assignment, one lists snapshots and one posts a vehicle
 * assignment. Each call suspends and returns the raw Response, so callers must check the status
 * themselves. Both POSTs expect no response body.
 */
package com.telmera.selfinstall.network.service.evc

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

private const val SNAPSHOT_ENDPOINT = "v1/csi/controlunits/{serialNumber}/snapshots"

private const val ASSIGN_CAMERA = "v1/csi/controlunits/{serialNumber}/camera"

private const val ASSIGN_CAMERAS_DVR_ENDPOINT =
    "v1/csi/controlunits/{serialNumber}/vehicle-assignment"

interface EvcService {
    @POST(ASSIGN_CAMERA)
    suspend fun assignCamera(
        @Path("serialNumber") serialNumber: String,
        @Body assignCameraRequest: AssignCameraDto
    ): Response<Unit>

    @GET(SNAPSHOT_ENDPOINT)
    suspend fun getSnapshotList(
        @Path("serialNumber") serialNumber: String,
        @Query("channelNumber") channelNumber: Int?
    ): Response<List<SnapshotEvcResponseDto>>

    @POST(ASSIGN_CAMERAS_DVR_ENDPOINT)
    suspend fun assignCamerasToDvr(
        @Path("serialNumber") serialNumber: String,
        @Body assignCamerasDvrRequest: AssignCamerasDvrDto
    ): Response<Unit>
}
