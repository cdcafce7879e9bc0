/*
 * Camera types, each carrying a type label, a picture and a function label as resources.
 */
package com.telmera.selfinstall.ui.cp4.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telmera.selfinstall.ui.R

enum class CameraFunction(
    @StringRes val cameraTypeText: Int,
    @DrawableRes val imageRes: Int,
    @StringRes val cameraFunctionText: Int,
) {
    REAR(
        R.string.evc_camera_rear,
        R.drawable.peripheral_cam_rear,
        R.string.evc_camera_assignment_rear,
    ),
    CARGO(
        R.string.evc_camera_cargo,
        R.drawable.peripheral_cam_cargo,
        R.string.evc_camera_assignment_cargo,
    ),
    /**
     * SIDE uses its own item string as the function label, while REAR and CARGO reuse the matching
     * assignment strings from AssignedFunction.
     */
    SIDE(
        R.string.evc_camera_side,
        R.drawable.peripheral_cam_side,
        R.string.evc_camera_item_side,
    ),
}
