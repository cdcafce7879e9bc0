/*
 * Retrofit call for a vehicle list from a separate endpoint that returns the same VehicleListDto;
 * paging uses Offset and numberOfRows, and a null installationFlow leaves that parameter out.
 */
package com.telmera.selfinstall.network.service.vehicleList

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

private const val DVR_VEHICLE_LIST = "v1/csi/vehicles"

public interface VehicleListSupportService {
    @GET(DVR_VEHICLE_LIST)
    public suspend fun getDvrVehicleList(
        @Query("Offset") offset: Int,
        @Query("numberOfRows") numberOfRows: Int,
        @Query("SearchBy") searchBy: String,
        @Query("installationFlow") installationFlow: String? = null,
    ): Response<VehicleListDto>
}
