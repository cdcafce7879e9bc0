/*
 * Fixed test-tag strings for the Dfc alignment screen's preview, container, step text and
 * adjust-angle button, so code and tests look nodes up by the same names.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

object CameraAlignmentDfcScreenTag {
    const val PREVIEW_COMPONENT = "cameraAlignmentDfcPreviewComponent"
    const val SCREEN_CONTAINER = "cameraAlignmentDfcScreenContainer"
    const val STEPS_TEXT = "cameraAlignmentDfcStepsText"
    const val ADJUST_ANGLE_BUTTON = "cameraAlignmentDfcAdjustAngleButton"
}
