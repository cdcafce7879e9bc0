/*
 * Fetches the control-unit data for a vehicle id as a nullable Vehicle.
 */
package com.telmera.selfinstall.domain.repository

import com.telmera.selfinstall.domain.model.Vehicle

interface VehicleControlUnitRepository {
    suspend fun getVehicleControlUnit(vehicleId: Long): Vehicle?
}
