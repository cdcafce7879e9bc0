/*
 * Picks the provider device id for a camera; only add-on cameras prefer the vehicle's id, falling
 * back to the camera's own.
 */
package com.telmera.selfinstall.util

import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.VehicleInfo

object CameraUtils {
    fun getDeviceProvideId(
        camera: Camera,
        vehicleInfo: VehicleInfo?
    ) = if (camera.isKp2AddonCamera) {
        vehicleInfo?.providerDeviceId ?: camera.providerDeviceId
    } else camera.providerDeviceId
}
