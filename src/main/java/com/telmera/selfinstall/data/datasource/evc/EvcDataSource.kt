/*
 * Sends three EVC service calls through the inherited handleApiCall, with the ConnectivityCheck
 * passed to the base class. It turns an error status into a Failure: 404 becomes NotFound, and any
 * other code becomes UnknownError, which carries the error body text when there is one. The
 * snapshot query returns DTOs, and the two assignment calls return nothing.
 */
package com.telmera.selfinstall.data.datasource.evc

import com.telmera.selfinstall.data.util.DataSource
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.network.service.evc.AssignCameraDto
import com.telmera.selfinstall.network.service.evc.AssignCamerasDvrDto
import com.telmera.selfinstall.network.service.evc.EvcService
import com.telmera.selfinstall.network.service.evc.SnapshotEvcResponseDto
import com.telmera.selfinstall.network.utils.ConnectivityCheck

class EvcDataSource(
    connectivityCheck: ConnectivityCheck,
    private val evcService: EvcService
) : DataSource(connectivityCheck) {

    suspend fun getSnapshotList(serialNumber: String, channelNumber: Int?): List<SnapshotEvcResponseDto> {
        // A null result from handleApiCall is replaced by an empty list, so callers never receive
        // null.
        return handleApiCall(
            apiCall = { evcService.getSnapshotList(serialNumber, channelNumber) },
            onApiError = { code, error ->
                when (code) {
                    // Only non-404 codes read the error body; with no body, UnknownError gets a
                    // null message.
                    404 -> throw Failure.NotFound()
                    else -> throw Failure.UnknownError(error?.string())
                }
            }
        ) ?: emptyList()
    }

    suspend fun assignCamera(serialNumber: String, assignCameraRequest: AssignCameraDto) {
        // Any value handleApiCall returns is discarded, so success shows only as returning without
        // a throw.
        handleApiCall(
            apiCall = { evcService.assignCamera(serialNumber, assignCameraRequest) },
            onApiError = { code, error ->
                when (code) {
                    404 -> throw Failure.NotFound()
                    else -> throw Failure.UnknownError(error?.string())
                }
            }
        )
    }

    suspend fun assignCamerasToDvr(serialNumber: String, assignCamerasDvrRequest: AssignCamerasDvrDto) {
        handleApiCall(
            apiCall = { evcService.assignCamerasToDvr(serialNumber, assignCamerasDvrRequest) },
            onApiError = { code, error ->
                when (code) {
                    404 -> throw Failure.NotFound()
                    else -> throw Failure.UnknownError(error?.string())
                }
            }
        )
    }
}
