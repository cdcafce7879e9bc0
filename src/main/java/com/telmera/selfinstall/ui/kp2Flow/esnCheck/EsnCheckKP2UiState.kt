/*
 * Sealed set of states, so a when over them can be exhaustive: three error objects, two success
 * states carrying camera, vehicle and nullable vehicle info, and objects for a vehicle lacking an
 * RFC camera or having an incompatible one.
 */
package com.telmera.selfinstall.ui.kp2Flow.esnCheck

import com.telmera.selfinstall.model.Camera
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.model.VehicleInfo

internal sealed class EsnCheckKP2UiState {
    object Error : EsnCheckKP2UiState()
    object CameraError : EsnCheckKP2UiState()
    object VehicleError : EsnCheckKP2UiState()
    data class Success(val camera: Camera, val vehicle: Vehicle, val vehicleInfo: VehicleInfo?) :
        EsnCheckKP2UiState()

    data class Kp2Success(val camera: Camera, val vehicle: Vehicle, val vehicleInfo: VehicleInfo?) :
        EsnCheckKP2UiState()

    object VehicleDoesNotHaveRFCCameraInstalled : EsnCheckKP2UiState()
    object VehicleHaveIncompatibleCameraInstalled : EsnCheckKP2UiState()
}
