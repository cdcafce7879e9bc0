/*
 * Lists the camera-check error outcomes as singleton objects, so a when over this sealed class can
 * be exhaustive without an else branch.
 */
package com.telmera.selfinstall.ui.util

sealed class VehicleKp2CameraErrorState {
    object GeneralError : VehicleKp2CameraErrorState()
    object CameraAlreadyInstalled : VehicleKp2CameraErrorState()

    object VehicleDoesNotHaveRFCCameraInstalled : VehicleKp2CameraErrorState()

    object VehicleHaveIncompatibleCameraInstalled : VehicleKp2CameraErrorState()

}
