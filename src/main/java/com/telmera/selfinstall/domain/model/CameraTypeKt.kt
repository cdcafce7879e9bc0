/*
 * Maps the modelType of a Camera or a VehicleCamera to a CameraType. Both functions branch
 * identically, so a change to one should be mirrored in the other.
 */
@file:JvmName("CameraTypeKt")

package com.telmera.selfinstall.domain.model

fun Camera.getCameraType(): CameraType {
    // Any KP2 model except KP2_DFC gives KP2_RFC, and whatever fails every branch, CP2 or not,
    // gives CP2_RFC.
    return if (this.modelType.isKp2() && this.modelType != ModelType.KP2_DFC) {
        CameraType.KP2_RFC
    } else if (this.modelType.isKp2() && this.modelType == ModelType.KP2_DFC) {
        CameraType.KP2_DFC
    } else if (this.modelType.isCp2() && this.modelType == ModelType.CP2_DFC) {
        CameraType.CP2_DFC
    } else {
        CameraType.CP2_RFC
    }
}

fun VehicleCamera.getCameraType(): CameraType {
    return if (this.modelType.isKp2() && this.modelType != ModelType.KP2_DFC) {
        CameraType.KP2_RFC
    } else if (this.modelType.isKp2() && this.modelType == ModelType.KP2_DFC) {
        CameraType.KP2_DFC
    } else if (this.modelType.isCp2() && this.modelType == ModelType.CP2_DFC) {
        CameraType.CP2_DFC
    } else {
        CameraType.CP2_RFC
    }
}
