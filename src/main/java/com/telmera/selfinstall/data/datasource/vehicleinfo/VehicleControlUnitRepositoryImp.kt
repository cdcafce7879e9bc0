/*
 * Maps the control-unit DTO to a domain Vehicle with VehicleMapper. Failures thrown by
 * VehicleControlUnitDataSource, such as NotFound on a 404, are not caught and reach the caller.
 */
package com.telmera.selfinstall.data.datasource.vehicleinfo

import com.telmera.selfinstall.data.mapper.VehicleMapper
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.repository.VehicleControlUnitRepository

internal class VehicleControlUnitRepositoryImp(
    private val dataSource: VehicleControlUnitDataSource
) : VehicleControlUnitRepository {
    override suspend fun getVehicleControlUnit(vehicleId: Long): Vehicle {
        return with(VehicleMapper) { dataSource.getVehicleControlUnit(vehicleId).toDomain() }
    }
}
