/*
 * Fetches a vehicle's control-unit DTO through DataSource.handleApiCall, which gets the
 * connectivity check passed to the constructor. onApiError turns error code 404 into null. Any
 * other code throws UnknownError with the error body's text, or null if there is no body.
 */
package com.telmera.selfinstall.data.datasource.vehicleinfo

import com.telmera.selfinstall.data.util.DataSource
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.network.service.vehicleInfo.VehicleControlUnitService
import com.telmera.selfinstall.network.service.vehicleInfo.VehicleDto
import com.telmera.selfinstall.network.utils.ConnectivityCheck

internal class VehicleControlUnitDataSource(
    connectivityCheck: ConnectivityCheck,
    private val vehicleControlUnitService: VehicleControlUnitService
) : DataSource(connectivityCheck) {

    /**
     * Callers get a VehicleDto or an exception, never null, so VehicleControlUnitRepositoryImp
     * maps the result without a null check.
     */
    suspend fun getVehicleControlUnit(vehicleId: Long): VehicleDto {
        // A 404 yields no result, which is reported as NotFound
        return handleApiCall(apiCall = {
            vehicleControlUnitService.getVehicleControlUnit(vehicleId)
        }, onApiError = { errorCode, body ->
            when (errorCode) {
                404 -> null
                else -> throw Failure.UnknownError(body?.string())
            }
        }) ?: throw Failure.NotFound()
    }
}
