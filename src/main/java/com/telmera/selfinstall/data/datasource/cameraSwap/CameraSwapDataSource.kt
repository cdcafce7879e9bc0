/*
 * Wraps the camera swap service calls in DataSource's handleApiCall, turning API errors into
 * Failure.UnknownError with the error body's text. The two calls differ only in how a null result
 * is handled: checkSwappable falls back to an empty ValidateSwapDto, while swapCamera throws.
 */
package com.telmera.selfinstall.data.datasource.cameraSwap

import com.telmera.selfinstall.data.util.DataSource
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.network.service.swap.CameraSwapDto
import com.telmera.selfinstall.network.service.swap.CameraSwapResponseDto
import com.telmera.selfinstall.network.service.swap.CameraSwapService
import com.telmera.selfinstall.network.service.swap.ValidateSwapDto
import com.telmera.selfinstall.network.utils.ConnectivityCheck

class CameraSwapDataSource(
    connectivityCheck: ConnectivityCheck,
    private val cameraSwapService: CameraSwapService
): DataSource(connectivityCheck) {
    suspend fun checkSwappable(
        installedCameraEsn: String,
        newCameraEsn: String,
        vehicleImei: Long
    ): ValidateSwapDto {
        // A null result counts as "no validation entries" and gives ValidateSwapDto(emptyList()),
        // not an error.
        return handleApiCall(
            apiCall = {
                cameraSwapService.checkSwappable(installedCameraEsn, newCameraEsn, vehicleImei)
            },
            onApiError = { _, errorBody ->
                throw Failure.UnknownError(errorBody?.string())
            }
        ) ?: ValidateSwapDto(emptyList())
    }

    suspend fun swapCamera(
        cameraSwapRequest: CameraSwapDto
    ): CameraSwapResponseDto {
        // A null result throws UnknownError with no message, so callers get either a response or
        // an exception.
        return handleApiCall(
            apiCall = {
                cameraSwapService.swapCamera(cameraSwapRequest)
            },
            onApiError = { _, errorBody ->
                throw Failure.UnknownError(errorBody?.string())
            }
        ) ?: throw Failure.UnknownError()
    }
}
