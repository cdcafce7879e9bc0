/*
 * Sealed set of inputs for the scan-device screen; objects are bare signals, data classes carry
 * barcodes, a troubleshoot action or a URL.
 */
package com.telmera.selfinstall.ui.scanInput

import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction

internal sealed interface ScanDeviceEvent {
    object OnStart : ScanDeviceEvent

    object ToggleTorch : ScanDeviceEvent

    /**
     * A list, so one detection can report several codes.
     */
    data class OnBarcodesFound(val barcodes: List<String>) : ScanDeviceEvent

    object OnManualInputPressed : ScanDeviceEvent

    object OnResetFlow : ScanDeviceEvent

    object OnBarcodeInstructionPressed : ScanDeviceEvent

    data class OnTroubleshootResult(val action: TroubleshootAction) : ScanDeviceEvent

    object OnBackPressed : ScanDeviceEvent

    object DismissDialog : ScanDeviceEvent

    data class HowToUnassignPressed(val url: String) : ScanDeviceEvent
}
