/*
 * Retrofit call for one page of vehicles: Offset and NumberOfRecords select the page and SearchBy
 * filters; a null cameraModel leaves CameraModel out of the query.
 */
package com.telmera.selfinstall.network.service.vehicleList

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

private const val VEHICLE_LIST = "v1/vehicle/list"

public interface VehicleListService {
    @GET(VEHICLE_LIST)
    public suspend fun getVehicleList(
        @Query("Offset") offset: Int,
        @Query("NumberOfRecords") numRecords: Int,
        @Query("SearchBy") searchBy: String,
        @Query("CameraModel") cameraModel: String? = null,
    ): Response<VehicleListDto>
}
