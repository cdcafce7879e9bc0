/*
 * Lists the dialogs that the scan screen's state can ask to show.
 */
package com.telmera.selfinstall.ui.scanInput

enum class ScanDeviceDialog {
    NOT_FOUND,
    ALREADY_ASSIGNED,
}
