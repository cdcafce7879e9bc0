/*
 * Names the three dialog kinds of the manual-input flow.
 */
package com.telmera.selfinstall.ui.manualInput

enum class ManualInputDialog {
    NOT_FOUND,
    ALREADY_ASSIGNED,
    PERMISSION_REQUEST
}
