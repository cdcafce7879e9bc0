/*
 * Asks the service whether a serial number is compatible with a vehicle, judging only by the
 * status code and not by any body, and fails before calling when offline.
 */
package com.telmera.selfinstall.data.datasource.vdd

import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.network.service.vdd.VddCompatibilityCheckService
import com.telmera.selfinstall.network.utils.ConnectivityCheck

class VddCompatibilityCheckDataSource(
    private val connectivityCheck: ConnectivityCheck,
    private val vddCompatibilityCheckService: VddCompatibilityCheckService
) {

    suspend fun checkCompatibility(serialNumber: String, vehicleId: Long): Boolean {
        if (!connectivityCheck.isConnected()) {
            throw Failure.NetworkConnection()
        }
        val response = vddCompatibilityCheckService.checkVddCompatibility(
            serialNumber = serialNumber,
            vehicleId = vehicleId
        )
        // Only status 409 counts as compatible, so 200 returns false without throwing.
        return response.code() == IS_COMPATIBLE_CODE
    }
}
