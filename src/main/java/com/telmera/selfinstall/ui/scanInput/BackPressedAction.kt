/*
 * Forwards a back press to the event handler as OnBackPressed.
 */
package com.telmera.selfinstall.ui.scanInput

private class BackPressedAction(
    private val onEvent: (ScanDeviceEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ScanDeviceEvent.OnBackPressed)
    }
}
