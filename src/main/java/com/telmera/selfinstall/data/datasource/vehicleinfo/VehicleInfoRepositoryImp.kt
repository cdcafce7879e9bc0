/*
 * Gives the domain layer vehicle info. A DTO from VehicleInfoDataSource is converted with
 * VehicleInfoMapper, while a null result, such as after a 404, stays null and never reaches the
 * mapper.
 */
package com.telmera.selfinstall.data.datasource.vehicleinfo

import com.telmera.selfinstall.data.mapper.VehicleInfoMapper
import com.telmera.selfinstall.domain.model.VehicleInfo
import com.telmera.selfinstall.domain.repository.VehicleInfoRepository

internal class VehicleInfoRepositoryImp(
    private val dataSource: VehicleInfoDataSource
): VehicleInfoRepository {

    override suspend fun fetchVehicleInfo(vehicleId: Long): VehicleInfo? {
        return dataSource.fetchVehicleInfo(vehicleId)?.let {
            with(VehicleInfoMapper) { it.toDomain() }
        }
    }
}
