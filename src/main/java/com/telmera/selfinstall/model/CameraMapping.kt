/*
 * Translates the raw string codes carried by a Camera into the app's enum types and check-in
 * labels. Each function depends only on its arguments and returns a fixed fallback for
 * unrecognized input instead of throwing.
 */
package com.telmera.selfinstall.model

/**
 * Only "1" gives the 3G type; every other value is treated as 4G.
 */
fun getCameraTypeForNetworkType(networkType: String) = when (networkType) {
    "1" -> CameraType.THREE_G_CAMERA
    else -> CameraType.FOUR_G_CAMERA
}

fun getCameraDirection(channelNumber: String) = when (channelNumber) {
    "1" -> CameraDirection.ROAD_FACING
    "2" -> CameraDirection.DRIVER_FACING
    else -> CameraDirection.UNKNOWN
}

/**
 * Any model that ModelType.isKp2Camera rejects gets "CP2" whatever the flow is, and a KP2 model
 * with an unlisted flow gets "UNKNOWN".
 */
fun getCameraDeviceCheckInLabel(advisedInstallFlow: String, cameraModelType: ModelType): String {
    return if(ModelType.isKp2Camera(cameraModelType)) {
        when (advisedInstallFlow) {
            "DriverFacingCamera" -> "KP2_DFC"
            "RoadFacingCamera" -> "KP2_RFC"
            "DualCamera" -> "KP2_DUAL"
            else -> "UNKNOWN"
        }
    } else {
        "CP2"
    }
}

fun getKP2CameraDirection(advisedInstallFlow: String, cameraModelType: ModelType): KP2CameraDirection {
    // An empty flow falls back to the model: both VZ variants count as dual-facing, KP2_DFC as
    // driver-facing, and others as UNKNOWN. A non-empty flow is decoded by KP2CameraDirection
    // alone, and the model is ignored.
    if(advisedInstallFlow.isEmpty()) {
        return when (cameraModelType) {
            ModelType.KP2_VZ, ModelType.KP2_VZG -> KP2CameraDirection.ROAD_AND_DRIVER_FACING
            ModelType.KP2_DFC -> KP2CameraDirection.DRIVER_FACING
            else -> KP2CameraDirection.UNKNOWN
        }
    } else {
        return KP2CameraDirection.fromAdvisedInstallFlow(advisedInstallFlow)
    }
}

/**
 * Null and unlisted names map to CP2, the same as the literal "CP2", so callers cannot tell an
 * unknown model from a real CP2.
 */
fun getCameraModelType(model: String?) = when (model) {
    "KP2-VZ" -> ModelType.KP2_VZ
    "CP2-VZA-LTE" -> ModelType.CP2_VZA_LTE
    "CP2-VZE-LTE" -> ModelType.CP2_VZE_LTE
    "CP2" -> ModelType.CP2
    "KP2-DFC" -> ModelType.KP2_DFC
    "KP2-VZG" -> ModelType.KP2_VZG
    "CP2-DFC" -> ModelType.CP2_DFC
    else -> ModelType.CP2
}
