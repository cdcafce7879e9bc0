/*
 * Lists the user actions the manual serial entry screen can report: objects carry no data, and
 * data classes carry a link, the typed text or a troubleshoot result.
 */
package com.telmera.selfinstall.ui.manualInput

import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction

sealed interface ManualInputEvent {
    object OnNextPressed : ManualInputEvent
    object OnBackPressed : ManualInputEvent
    object OnBarcodeInstructionPressed : ManualInputEvent
    /**
     * The flag reports whether camera permission was held when the icon was pressed.
     */
    data class OnCameraIconPressed(val permissionGranted: Boolean) : ManualInputEvent
    object ConfirmPermissionsDialog : ManualInputEvent
    object DismissDialog : ManualInputEvent
    data class HowToUnassignPressed(val url: String) : ManualInputEvent
    data class UpdateSerialNumber(val searchInput: String) : ManualInputEvent
    data class OnTroubleshootResult(val action: TroubleshootAction) : ManualInputEvent
}
