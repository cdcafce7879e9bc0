/*
 * Lists the realignment dialog kinds, each holding the string resource id of its message.
 */
package com.telmera.selfinstall.ui.cameraRealignment

import com.telmera.selfinstall.ui.R

internal enum class RealignmentDialog(val message: Int) {
    NOT_FOUND(R.string.camera_vehicle_not_found_message),
    CAMERA_NOT_FOUND(R.string.camera_not_found_message),
    VEHICLE_NOT_FOUND(R.string.vehicle_not_found_message)
}
