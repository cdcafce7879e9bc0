/*
 * Loads a vehicle's info DTO through DataSource.handleApiCall, using the connectivity check passed
 * to the constructor. Here a missing record is a normal outcome rather than a failure. Other error
 * codes throw UnknownError with the body text.
 */
package com.telmera.selfinstall.data.datasource.vehicleinfo

import com.telmera.selfinstall.data.util.DataSource
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.network.service.vehicleInfo.VehicleInfoDto
import com.telmera.selfinstall.network.service.vehicleInfo.VehicleInfoService
import com.telmera.selfinstall.network.utils.ConnectivityCheck

internal class VehicleInfoDataSource(
    connectivityCheck: ConnectivityCheck,
    private val vehicleInfoService: VehicleInfoService
) : DataSource(connectivityCheck) {

    /**
     * The nullable result lets VehicleInfoRepositoryImp skip mapping when nothing was found.
     */
    suspend fun fetchVehicleInfo(vehicleId: Long): VehicleInfoDto? {
        // A 404 means there is no vehicle info: return null
        return handleApiCall(apiCall = {
            vehicleInfoService.getVehicleInfo(vehicleId)
        }, onApiError = { errorCode, body ->
            when (errorCode) {
                404 -> null
                else -> throw Failure.UnknownError(body?.string())
            }
        })
    }

}
