/*
 * Wraps the vehicle-list data source for the domain layer. Each of the three fetches passes
 * offset, page size and search text unchanged to the data source call of the same name. It then
 * converts the result to a VehicleList.
 */
package com.telmera.selfinstall.data.datasource.vehicleList

import com.telmera.selfinstall.data.mapper.VehicleListMapper
import com.telmera.selfinstall.domain.model.VehicleList
import com.telmera.selfinstall.domain.repository.VehicleListRepository

internal class VehicleListRepositoryImp (
    private val dataSource: VehicleListDataSource
): VehicleListRepository {

    override suspend fun fetchVehicleListDvr(offset: Int, numRecords: Int, searchBy: String): VehicleList {
        return with(VehicleListMapper) {
            dataSource.fetchVehicleListDvr(offset, numRecords, searchBy).toDomain()
        }
    }

    override suspend fun fetchVehicleList(offset: Int, numRecords: Int, searchBy: String): VehicleList {
        return with(VehicleListMapper) {
            dataSource.fetchVehicleList(offset, numRecords, searchBy).toDomain()
        }
    }

    override suspend fun fetchVehicleListKp2DFC(offset: Int, numRecords: Int, searchBy: String): VehicleList {
        return with(VehicleListMapper) {
            dataSource.fetchVehicleListKp2DFC(offset, numRecords, searchBy).toDomain()
        }
    }
}
