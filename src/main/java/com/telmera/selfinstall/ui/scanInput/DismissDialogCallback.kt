/*
 * Reports DismissDialog to the given handler each time it is called.
 */
package com.telmera.selfinstall.ui.scanInput

private class DismissDialogCallback(
    private val onEvent: (ScanDeviceEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ScanDeviceEvent.DismissDialog)
    }
}
