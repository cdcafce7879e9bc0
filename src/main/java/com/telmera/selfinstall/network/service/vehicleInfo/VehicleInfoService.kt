/*
 * Retrofit call that fetches one vehicle's info, putting vehicleId into the path and returning the
 * raw Response.
 */
package com.telmera.selfinstall.network.service.vehicleInfo

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

private const val VEHICLE_INFO_ENDPOINT = "v1/ctrlunit/vehicle/{vehicleId}"

public interface VehicleInfoService {
    @GET(VEHICLE_INFO_ENDPOINT)
    public suspend fun getVehicleInfo(
        @Path("vehicleId") vehicleId: Long,
    ): Response<VehicleInfoDto>
}
