/*
 * Builds VehicleInfo from its DTO by mapping each camera and deriving whether a dual camera is
 * installed. Camera model types are parsed with toModelType from CameraMapper and use the same CP2
 * fallback.
 */
package com.telmera.selfinstall.data.mapper

import com.telmera.selfinstall.domain.model.ModelType
import com.telmera.selfinstall.domain.model.VehicleCamera
import com.telmera.selfinstall.domain.model.VehicleInfo
import com.telmera.selfinstall.network.service.vehicleInfo.VehicleCameraDto
import com.telmera.selfinstall.network.service.vehicleInfo.VehicleInfoDto

object VehicleInfoMapper {
    fun VehicleInfoDto.toDomain(): VehicleInfo = VehicleInfo(
        providerDeviceId = providerDeviceId,
        controlUnitId = controlUnitId,
        hasDriverFaceCamera = hasDriverFaceCamera,
        isDualCameraInstalled = isDualCameraInstalled(),
        cameras = cameras.map { it.toDomain() }
    )

    private fun VehicleCameraDto.toDomain(): VehicleCamera = VehicleCamera(
        cameraId = cameraId,
        serialNumber = serialNumber,
        channelNumber = channelNumber,
        modelType = getCameraModelType()
    )

    /**
     * Only the first camera on channel 2 is checked. If there is no such camera, the result is
     * false. A model that cannot be recognized falls back to CP2 and so counts as installed, as
     * does every model except CP2_DFC and KP2_DFC.
     */
    private fun VehicleInfoDto.isDualCameraInstalled(): Boolean {
        val roadFacingCamera = cameras.firstOrNull { camera ->
            camera.channelNumber == 2
        }

        // If there's a Road Facing Camera installed, there's an installed Dual Camera
        return roadFacingCamera?.getCameraModelType()?.isRfc() == true
    }

    private fun VehicleCameraDto.getCameraModelType(): ModelType {
        return model.toModelType() ?: ModelType.CP2
    }

    private fun ModelType.isRfc(): Boolean = when (this) {
        ModelType.CP2_DFC,
        ModelType.KP2_DFC,
        -> false

        else -> true
    }
}
