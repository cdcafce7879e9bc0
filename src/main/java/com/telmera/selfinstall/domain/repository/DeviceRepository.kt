/*
 * Looks up device details by serial number: a camera, a DVR, or just the device type.
 */
package com.telmera.selfinstall.domain.repository

import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.DeviceType
import com.telmera.selfinstall.domain.model.Dvr

interface DeviceRepository {
    suspend fun getCamera(serialNumber: String): Camera
    suspend fun getDvr(serialNumber: String): Dvr
    suspend fun getDeviceType(serialNumber: String): DeviceType
}
