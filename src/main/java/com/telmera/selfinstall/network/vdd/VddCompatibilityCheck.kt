/*
 * Asks the API whether a serial number is compatible with a vehicle. It returns the raw Retrofit
 * response with no body, so callers judge the outcome from its status code.
 */
package com.telmera.selfinstall.network.vdd

import com.telmera.selfinstall.di.VsiComponent
import retrofit2.Response

class VddCompatibilityCheck(private val api: VddCompatibilityCheckAPI) :
    IVddCompatibilityCheck, VsiComponent {

    override suspend fun checkCompatibility(
        serialNumber: String,
        vehicleId: Long
    ): Response<Void> {
        return api.checkVddCompatibility(serialNumber, vehicleId)
    }
}
