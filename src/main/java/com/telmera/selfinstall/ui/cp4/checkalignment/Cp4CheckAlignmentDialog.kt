/*
 * Lists the dialogs the alignment-check screen can show.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

enum class Cp4CheckAlignmentDialog {
    GENERIC_ERROR,
    SKIP_ERROR,
    LOCATION_SELECTOR,
    CAMERA_UNAVAILABLE
}
