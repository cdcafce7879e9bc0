/*
 * Fetches information for a vehicle id, returning a nullable VehicleInfo.
 */
package com.telmera.selfinstall.domain.repository

import com.telmera.selfinstall.domain.model.VehicleInfo

interface VehicleInfoRepository {
    suspend fun fetchVehicleInfo(vehicleId: Long): VehicleInfo?
}
