/*
 * Builds a domain Camera from a device CameraDto and provides the String-to-ModelType parser that
 * VehicleInfoMapper also uses. The model type falls back to CP2 when the model is null or
 * unrecognized. Direction and check-in label are both derived from that model type and the
 * advisedInstallFlow string, and each helper recomputes the model type from the dto.
 */
package com.telmera.selfinstall.data.mapper

import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.CameraCheckInLabel
import com.telmera.selfinstall.domain.model.CameraDirection
import com.telmera.selfinstall.domain.model.ModelType
import com.telmera.selfinstall.network.service.device.CameraDto

object CameraMapper {

    /**
     * serialNumber comes from the caller, not from the dto.
     */
    fun CameraDto.toDomain(serialNumber: String): Camera {
        val modelType = getCameraModelType(this)

        return Camera(
            serialNumber = serialNumber,
            modelType = modelType,
            providerDeviceId = providerDeviceId,
            cameraNetworkType = cameraNetworkType,
            channelNumber = channelNumber,
            numberOfChannels = numberOfChannels,
            cameraDirection = getCameraDirection(this),
            checkInLabel = getCameraDeviceCheckInLabel(this),
            isInstalled = isInstalled,
            isAssigned = isAssigned
        )
    }

    private fun getCameraModelType(dto: CameraDto): ModelType {
        return dto.model?.toModelType() ?: ModelType.CP2
    }

    private fun getCameraDirection(dto: CameraDto): CameraDirection {
        // With no advised flow, the direction is inferred from the model: "KP2-VZG" parses to
        // KP2_VZG and gives DualCamera, while an unrecognized model falls back to CP2 and gives
        // RoadFacingCamera.
        return if (dto.advisedInstallFlow.isEmpty()) {
            when (getCameraModelType(dto)) {
                ModelType.CP2_DFC -> CameraDirection.DriverFacingCamera
                ModelType.KP2_DFC -> CameraDirection.DriverFacingCamera
                ModelType.KP2_VZ -> CameraDirection.DualCamera
                ModelType.KP2_VZG -> CameraDirection.DualCamera
                else -> CameraDirection.RoadFacingCamera
            }
        } else {
            fromAdvisedInstallFlow(dto.advisedInstallFlow)
        }
    }

    private fun fromAdvisedInstallFlow(advisedInstallFlow: String): CameraDirection {
        return when (advisedInstallFlow) {
            "DriverFacingCamera" -> CameraDirection.DriverFacingCamera
            "DualCamera" -> CameraDirection.DualCamera
            "RoadFacingCamera" -> CameraDirection.RoadFacingCamera
            else -> CameraDirection.Unknown
        }
    }

    /**
     * Any model for which isCp2() holds gets the Cp2 label. Otherwise the label depends only on
     * advisedInstallFlow, with no model-based fallback, so an empty flow gives Unknown even for a
     * KP2 model.
     */
    private fun getCameraDeviceCheckInLabel(dto: CameraDto): CameraCheckInLabel {
        val modelType = getCameraModelType(dto)

        return if (modelType.isCp2()) {
            CameraCheckInLabel.Cp2
        } else {
            val direction = fromAdvisedInstallFlow(dto.advisedInstallFlow)
            when (direction) {
                CameraDirection.DualCamera -> CameraCheckInLabel.Kp2Dual
                CameraDirection.DriverFacingCamera -> CameraCheckInLabel.Kp2DriverFacing
                CameraDirection.RoadFacingCamera -> CameraCheckInLabel.Kp2RoadFacing
                else -> CameraCheckInLabel.Unknown
            }
        }
    }
}

/**
 * Order matters here: the exact "KP2-VZG" check comes before the contains checks, and the DFC
 * checks come before the bare KP2 and CP2 ones. So "KP2-DFC-X" becomes KP2_DFC rather than KP2_VZ.
 * Matching is case-sensitive, and null means no known family.
 */
fun String.toModelType(): ModelType? {
    return when {
        this == "KP2-VZG" -> ModelType.KP2_VZG
        this.contains("KP2") && this.contains("DFC") -> ModelType.KP2_DFC
        this.contains("KP2") -> ModelType.KP2_VZ
        this == "CP2-VZA-LTE" -> ModelType.CP2_VZA_LTE
        this == "CP2-VZE-LTE" -> ModelType.CP2_VZE_LTE
        this.contains("CP2") && this.contains("DFC") -> ModelType.CP2_DFC
        this.contains("CP2") -> ModelType.CP2
        else -> null
    }
}
