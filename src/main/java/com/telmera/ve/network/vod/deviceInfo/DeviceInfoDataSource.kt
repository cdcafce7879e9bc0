/*
 * Fetches camera device info for a vehicle and returns null when the request throws, gets an error
 * status or comes back without a body; exceptions are printed and swallowed.
 */
package com.telmera.ve.network.vod.deviceInfo

import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.vod.deviceInfo.model.DeviceInfo
import retrofit2.Response

class DeviceInfoDataSource(private val retrofitImpl: IRetrofitClient) : IDeviceInfoDataSource {

    override suspend fun getDeviceInfoForVehicle(vehicleId: Int): DeviceInfo? {
        var deviceInfo: DeviceInfo? = null
        try {
            val apiResponse: Response<DeviceInfo> =
                retrofitImpl.create(VodAPI::class.java).getCameraInfoForVehicle(vehicleId)
                    .execute()
            // Only a successful reply with a non-null body replaces the null start value.
            if (apiResponse.isSuccessful && apiResponse.body() != null)
                deviceInfo = apiResponse.body()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return deviceInfo
    }
}
