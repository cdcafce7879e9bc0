/*
 * Fixed test-tag strings for the clean-windshield screen's image, container and step text.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

object CleanWindshieldScreenTag {
    const val IMAGE_COMPONENT = "cleanWindshieldImageContainer"
    const val SCREEN_CONTAINER = "cleanWindshieldScreenContainer"
    const val STEPS_TEXT = "cleanWindshieldStepsText"
}
