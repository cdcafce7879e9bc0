/*
 * Retrofit GET call for a vehicle's control units by id; the raw Response lets callers check the
 * status before reading the VehicleDto body.
 */
package com.telmera.selfinstall.network.service.vehicleInfo

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

private const val VEHICLE_DETAILS_ENDPOINT = "v1/csi/vehicles/{vehicleId}/controlunits"

interface VehicleControlUnitService {
    @GET(VEHICLE_DETAILS_ENDPOINT)
    suspend fun getVehicleControlUnit(
        @Path("vehicleId") vehicleId: Long
    ): Response<VehicleDto>
}
