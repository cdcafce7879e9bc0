/*
 * Sends HowToUnassignPressed carrying the stored url to the event handler when invoked.
 */
package com.telmera.selfinstall.ui.scanInput

private class HowToUnassignAction(
    private val onEvent: (ScanDeviceEvent) -> Unit,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        onEvent(ScanDeviceEvent.HowToUnassignPressed(url))
    }
}
