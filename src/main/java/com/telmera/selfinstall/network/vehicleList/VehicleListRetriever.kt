/*
 * Adapts VehicleListAPI to IVehicleListRetriever by passing offset, record count and search text
 * straight through to getVehicleList.
 */
package com.telmera.selfinstall.network.vehicleList

import com.telmera.selfinstall.di.VsiComponent

internal class VehicleListRetriever(
    private val vehicleListAPI: VehicleListAPI
) : IVehicleListRetriever, VsiComponent {
    override suspend fun fetchVehicleInfo(offset: Int, numRecords: Int, searchBy: String): VehicleListResponse {
        return vehicleListAPI.getVehicleList(offset, numRecords, searchBy, null)
    }

    override suspend fun fetchVehicleListKp2DFCAddonCamera(
        offset: Int,
        numRecords: Int,
        searchBy: String
    ): VehicleListResponse {
        // Differs from fetchVehicleInfo only in the fourth argument, "kp2" instead of null, which
        // narrows the same paged query.
        return vehicleListAPI.getVehicleList(offset, numRecords, searchBy, "kp2")
    }
}
