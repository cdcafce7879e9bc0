/*
 * Retrofit GET call that checks a camera serial number against a vehicle id; with a Unit body,
 * only the status and headers carry the result.
 */
package com.telmera.selfinstall.network.service.vdd

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

private const val VDD_COMPATIBILITY_CHECK_ENDPOINT =
    "v1/Compatibility/camera/{serialNumber}/vehicle/{vehicleId}"

interface VddCompatibilityCheckService {
    @GET(VDD_COMPATIBILITY_CHECK_ENDPOINT)
    suspend fun checkVddCompatibility(
        @Path("serialNumber") serialNumber: String,
        @Path("vehicleId") vehicleId: Long
    ): Response<Unit>
}
