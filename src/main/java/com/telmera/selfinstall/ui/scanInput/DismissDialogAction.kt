/*
 * Sends a DismissDialog event to the event handler when invoked.
 */
package com.telmera.selfinstall.ui.scanInput

private class DismissDialogAction(
    private val onEvent: (ScanDeviceEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ScanDeviceEvent.DismissDialog)
    }
}
