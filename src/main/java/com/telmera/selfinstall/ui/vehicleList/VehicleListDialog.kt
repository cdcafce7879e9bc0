/*
 * Names each dialog the vehicle list screen can show, with null state meaning none.
 */
package com.telmera.selfinstall.ui.vehiclelist

internal enum class VehicleListDialog {
    LOADING,
    GENERIC,
    NO_KP2_INSTALLED,
    NO_CP2_INSTALLED,
    INCOMPATIBLE_CAMERA,
}
