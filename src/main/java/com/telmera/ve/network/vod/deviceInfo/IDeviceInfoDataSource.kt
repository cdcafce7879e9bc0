/*
 * Contract for looking up camera device info by vehicle id.
 */
package com.telmera.ve.network.vod.deviceInfo

import com.telmera.ve.network.vod.deviceInfo.model.DeviceInfo

interface IDeviceInfoDataSource {
    suspend fun getDeviceInfoForVehicle(vehicleId: Int): DeviceInfo?
}
