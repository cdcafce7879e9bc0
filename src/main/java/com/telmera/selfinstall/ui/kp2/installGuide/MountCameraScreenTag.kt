/*
 * Test tag strings that UI tests can use to find the mount camera screen's container, image, help
 * info and steps text.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

internal object MountCameraScreenTag {
    const val SCREEN_CONTAINER = "mountCameraScreenContainer"
    const val IMAGE_COMPONENT = "mountCameraImageContainer"
    const val HELP_INFO_COMPONENT = "mountCameraHelpInfoComponent"
    const val STEPS_TEXT = "mountCameraStepsText"
}
