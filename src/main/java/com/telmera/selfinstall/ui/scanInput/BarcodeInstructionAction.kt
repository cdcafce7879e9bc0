/*
 * Wraps the event handler so each call reports OnBarcodeInstructionPressed.
 */
package com.telmera.selfinstall.ui.scanInput

private class BarcodeInstructionAction(
    private val onEvent: (ScanDeviceEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ScanDeviceEvent.OnBarcodeInstructionPressed)
    }
}
