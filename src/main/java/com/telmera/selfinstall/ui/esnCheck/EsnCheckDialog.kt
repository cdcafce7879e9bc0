/*
 * These are the dialogs the ESN check screen can show through EsnCheckUiState.showDialog.
 */
package com.telmera.selfinstall.ui.esnCheck

enum class EsnCheckDialog {
    GENERIC_ERROR,
    CAMERA_ASSIGNED,
    VEHICLE_DFC_ASSIGNED,
    VEHICLE_NO_RFC,
    VEHICLE_INCOMPATIBLE_CAMERA,
}
