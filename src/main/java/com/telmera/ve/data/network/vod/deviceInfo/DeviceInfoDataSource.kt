/*
 * Fetches a vehicle's device info through a Retrofit-created VodAPI, turning error responses,
 * empty bodies and thrown exceptions into null so callers check only for null.
 */
package com.telmera.ve.data.network.vod.deviceInfo

import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.vod.deviceInfo.model.DeviceInfo

class DeviceInfoDataSource(private val retrofitImpl: IRetrofitClient) : IDeviceInfoDataSource {

    override suspend fun getDeviceInfoForVehicle(
        vehicleId: Int,
    ): DeviceInfo? {
        try {
            val apiService = retrofitImpl.create(VodAPI::class.java)
            return apiService.getCameraInfoForVehicle(vehicleId).let {
                // An HTTP error status or a missing body both yield null here.
                if (it.isSuccessful && it.body() != null) it.body() else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
