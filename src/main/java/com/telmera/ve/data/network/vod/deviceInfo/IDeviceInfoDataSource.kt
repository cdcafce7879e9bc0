/*
 * Contract for looking up a vehicle's device info; null means no result.
 */
package com.telmera.ve.data.network.vod.deviceInfo

import com.telmera.ve.data.network.vod.deviceInfo.model.DeviceInfo

interface IDeviceInfoDataSource {
    suspend fun getDeviceInfoForVehicle(
        vehicleId: Int,
    ): DeviceInfo?
}
