/*
 * Forwards a vehicle id to VehicleInfoAPI and returns the Retrofit Response as is, so callers must
 * check success and the body themselves.
 */
package com.telmera.selfinstall.network.vehicleinfo

import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.VehicleInfo

import retrofit2.Response

internal class VehicleInfoRetriever(
    private val vehicleInfoAPI: VehicleInfoAPI
) : IVehicleInfoRetriever, VsiComponent {
    override suspend fun fetchVehicleInfo(vehicleId: Long): Response<VehicleInfo> {
        return vehicleInfoAPI.getVehicleInfo(vehicleId)
    }
}
