/*
 * Constant tag strings for the container, help info, image and steps text of the lock-camera DFC
 * screen.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

object LockCameraDfcScreenTag {

    const val SCREEN_CONTAINER = "lockCameraDfcScreenContainer"

    const val HELP_INFO_COMPONENT = "lockCameraDfcHelpInfoComponent"

    const val IMAGE_COMPONENT = "lockCameraDfcImageContainer"

    const val STEPS_TEXT = "lockCameraDfcStepsText"
}
