/*
 * Maps each vehicle through VehicleMapper and keeps totalRecords as sent, rather than counting the
 * mapped list.
 */
package com.telmera.selfinstall.data.mapper

import com.telmera.selfinstall.domain.model.VehicleList
import com.telmera.selfinstall.network.service.vehicleList.VehicleListDto

object VehicleListMapper {
    fun VehicleListDto.toDomain(): VehicleList {
        return VehicleList(
            vehicles = vehicles.map { with(VehicleMapper) { it.toDomain() } },
            totalRecords = totalRecords
        )
    }
}
