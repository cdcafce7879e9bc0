/*
 * Fixed test-tag strings for the find-mounting-position screen's image, container, step text and
 * help info component.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

object FindMountingPositionScreenTag {
    const val IMAGE_COMPONENT = "findMountingPositionImageContainer"
    const val SCREEN_CONTAINER = "findMountingPositionScreenContainer"
    const val STEPS_TEXT = "findMountingPositionStepsText"
    const val HELP_INFO_COMPONENT = "findMountingPositionHelpInfoComponent"
}
