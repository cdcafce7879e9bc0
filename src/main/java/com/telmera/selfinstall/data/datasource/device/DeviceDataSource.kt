/*
 * Fetches camera, device type and DVR records by serial number from DeviceService, sending each
 * call through the inherited handleApiCall. All three methods turn an HTTP 404 into a null
 * response and then into Failure.NotFound. Any other error code throws Failure.UnknownError
 * carrying the error body text. getDeviceType also writes the returned statement-of-work id into
 * the shared StatementOfWorkIdProvider, so readers of that provider see the value from the most
 * recent device-type lookup.
 */
package com.telmera.selfinstall.data.datasource.device

import com.telmera.selfinstall.data.util.DataSource
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.network.service.device.CameraDto
import com.telmera.selfinstall.network.service.device.DeviceService
import com.telmera.selfinstall.network.service.device.DeviceTypeDto
import com.telmera.selfinstall.network.service.device.DvrDto
import com.telmera.selfinstall.network.utils.ConnectivityCheck
import com.telmera.selfinstall.network.utils.StatementOfWorkIdProvider

class DeviceDataSource(
    connectivityCheck: ConnectivityCheck,
    private val deviceService: DeviceService,
    private val statementOfWorkIdProvider: StatementOfWorkIdProvider
) : DataSource(connectivityCheck) {

    suspend fun getCamera(serialNumber: String): CameraDto {
        val response = handleApiCall(
            apiCall = { deviceService.fetchCamera(serialNumber) },
            onApiError = { code, errorBody ->
                when (code) {
                    // A 404 yields null instead of throwing, so the line after the call can report
                    // a missing serial as Failure.NotFound rather than UnknownError.
                    404 -> null
                    else -> throw Failure.UnknownError(errorBody?.string())
                }
            }
        )
        // A null response here means either a 404 or a call that produced no body; both surface as
        // NotFound.
        return response ?: throw Failure.NotFound()
    }

    suspend fun getDeviceType(serialNumber: String): DeviceTypeDto {
        val response = handleApiCall(
            apiCall = { deviceService.fetchDeviceType(serialNumber) },
            onApiError = { code, errorBody ->
                when (code) {
                    404 -> null
                    else -> throw Failure.UnknownError(errorBody?.string())
                }
            }
        )
        // This runs before the null check, so a 404 leaves the provider holding null and clears
        // any id kept from an earlier lookup.
        statementOfWorkIdProvider.statementOfWorkId = response?.statementOfWorkId
        return response ?: throw Failure.NotFound()
    }

    suspend fun getDvr(serialNumber: String): DvrDto {
        val response = handleApiCall(
            apiCall = { deviceService.fetchDvr(serialNumber) },
            onApiError = { code, errorBody ->
                when (code) {
                    404 -> null
                    else -> throw Failure.UnknownError(errorBody?.string())
                }
            }
        )
        return response ?: throw Failure.NotFound()
    }
}
