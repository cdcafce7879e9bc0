/*
 * Test tag strings set on the confirmation screen's nodes so UI tests can find them by tag.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

internal object Cp2ConfirmationScreenTag {
    const val SCREEN_CONTAINER = "confirmationScreen"
    const val CONFIRMATION_VEHICLE_DETAIL_ITEM = "confirmationVehicleDetailItem"
    const val ACTIVATE_CAMERA_BTN = "activateCameraBtn"
    const val ACTIVATE_CAMERA_LOADING = "activateCameraLoading"
}
