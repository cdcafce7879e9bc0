/*
 * Declares the Retrofit call for a vehicle's device info, returning the raw Response so callers
 * can check status and body.
 */
package com.telmera.ve.data.network.vod.deviceInfo

import com.telmera.ve.data.network.vod.deviceInfo.model.DeviceInfo

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface VodAPI {

    /**
     * The path resolves against the client's base URL.
     */
    @GET(Endpoint.CONTROL_UNIT_ENDPOINT + "vehicleId/{vehicleId}/deviceInfo")
    suspend fun getCameraInfoForVehicle(
        @Path("vehicleId") vehicleId: Int,
    ): Response<DeviceInfo>
}
