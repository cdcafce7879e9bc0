/*
 * Test tag strings that UI tests can use to find the lock camera RFC screen's container, image,
 * help info and steps text.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

internal object LockCameraRfcScreenTag {
    const val SCREEN_CONTAINER = "lockCameraRfcScreenContainer"
    const val IMAGE_COMPONENT = "lockCameraRfcImageContainer"
    const val HELP_INFO_COMPONENT = "lockCameraRfcHelpInfoComponent"
    const val STEPS_TEXT = "lockCameraRfcStepsText"
}
