/*
 * Test tag strings for the privacy covers screen's container, steps text and image.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

object PrivacyCoversScreenTag {
    const val SCREEN_CONTAINER = "privacyCoversScreenContainer"
    const val STEPS_TEXT = "privacyCoversStepsText"
    const val IMAGE_COMPONENT = "privacyCoversImageContainer"
}
