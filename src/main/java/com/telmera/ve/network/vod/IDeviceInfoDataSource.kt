/*
 * Contract for loading a vehicle's DeviceInfo, reported through success or failure callbacks.
 */
package com.telmera.ve.network.vod

interface IDeviceInfoDataSource {
    fun getDeviceInfoForVehicle(vehicleId: Int, successHandler: (DeviceInfo) -> Unit, failureHandler: (Throwable) -> Unit)
}
