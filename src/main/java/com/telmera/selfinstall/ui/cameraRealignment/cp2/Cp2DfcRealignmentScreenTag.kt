/*
 * Test tag strings that Cp2DfcRealignmentScreen attaches to its container, title and two buttons.
 */
package com.telmera.selfinstall.ui.cameraRealignment.cp2

object Cp2DfcRealignmentScreenTag {
    const val SCREEN_CONTAINER = "realignmentScreenContainer"
    const val TITLE = "realignmentTitle"
    const val CHECK_ALIGNMENT_BTN = "check_alignment_btn"
    const val FINISH_BTN = "finish_btn"
}
