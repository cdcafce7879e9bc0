/*
 * Camera positions a user can assign, each with the string resource for its label. UNSET has none,
 * so its positionText is null.
 */
package com.telmera.selfinstall.ui.cp4.models

import androidx.annotation.StringRes
import com.telmera.selfinstall.ui.R

enum class AssignedFunction(@StringRes val positionText: Int? = null) {
    DRIVER_SIDE(R.string.evc_camera_assignment_driver),
    PASSENGER_SIDE(R.string.evc_camera_assignment_passenger),
    CARGO(R.string.evc_camera_assignment_cargo),
    REAR(R.string.evc_camera_assignment_rear),
    OTHER(R.string.evc_camera_assignment_other),
    UNSET(null),
}
