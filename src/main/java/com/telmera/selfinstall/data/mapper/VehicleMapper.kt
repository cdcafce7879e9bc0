/*
 * Converts vehicle DTOs, including their control units, into domain Vehicle objects. The
 * ControlUnitDto conversion is public, while the status parser stays private.
 */
package com.telmera.selfinstall.data.mapper

import com.telmera.selfinstall.domain.model.ControlUnit
import com.telmera.selfinstall.domain.model.ControlUnitStatus
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.network.service.vehicleInfo.ControlUnitDto
import com.telmera.selfinstall.network.service.vehicleInfo.VehicleDto

object VehicleMapper {
    /**
     * clientVehicleId is kept as it comes from the server.
     */
    fun VehicleDto.toDomain(): Vehicle {
        return Vehicle(
            vehicleId = vehicleId,
            imei = imei,
            esn = esn,
            vin = vin,
            label = label,
            make = make,
            model = model,
            year = year,
            registrationNumber = registrationNumber,
            clientVehicleId = clientVehicleId,
            controlUnits = controlUnits.map { it.toDomain() },
        )
    }

    fun ControlUnitDto.toDomain(): ControlUnit {
        return ControlUnit(
            serialNumber = serialNumber,
            status = status.toStatus()
        )
    }

    /**
     * Follows the same rule as the DVR status: only the exact string "Online" maps to Online, and
     * anything else, including different casing, becomes Offline.
     */
    private fun String.toStatus(): ControlUnitStatus {
        return when (this) {
            "Online" -> ControlUnitStatus.Online
            else -> ControlUnitStatus.Offline
        }
    }
}
