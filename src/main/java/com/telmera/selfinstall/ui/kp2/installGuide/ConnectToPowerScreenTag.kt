/*
 * Fixed test-tag strings for the connect-to-power screen's image, container, steps title, step
 * text and help info.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

object ConnectToPowerScreenTag {
    const val IMAGE_COMPONENT = "connectToPowerImageContainer"
    const val SCREEN_CONTAINER = "connectToPowerScreenContainer"
    const val STEPS_TITLE = "connectToPowerStepsTitle"
    const val STEPS_TEXT = "connectToPowerStepsText"
    const val HELP_INFO_COMPONENT = "connectToPowerHelpInfoComponent"
}
