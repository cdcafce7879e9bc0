/*
 * Fixed test-tag strings for the Rfc alignment screen's preview, container, step text and
 * adjust-angle button, so code and tests look nodes up by the same names.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

object CameraAlignmentRfcScreenTag {
    const val PREVIEW_COMPONENT = "cameraAlignmentRfcPreviewComponent"
    const val SCREEN_CONTAINER = "cameraAlignmentRfcScreenContainer"
    const val STEPS_TEXT = "cameraAlignmentRfcStepsText"
    const val ADJUST_ANGLE_BUTTON = "cameraAlignmentRfcAdjustAngleButton"
}
