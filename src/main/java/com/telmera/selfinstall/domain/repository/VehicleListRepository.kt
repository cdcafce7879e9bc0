/*
 * Pages through vehicles by offset and record count with a search string, in three variants:
 * general, DVR and Kp2DFC lists.
 */
package com.telmera.selfinstall.domain.repository

import com.telmera.selfinstall.domain.model.VehicleList

interface VehicleListRepository {
    suspend fun fetchVehicleList(
        offset: Int,
        numRecords: Int,
        searchBy: String,
    ): VehicleList

    suspend fun fetchVehicleListDvr(
        offset: Int,
        numRecords: Int,
        searchBy: String,
    ): VehicleList

    suspend fun fetchVehicleListKp2DFC(
        offset: Int,
        numRecords: Int,
        searchBy: String,
    ): VehicleList
}
