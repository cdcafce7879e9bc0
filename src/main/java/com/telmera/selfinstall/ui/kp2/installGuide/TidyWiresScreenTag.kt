/*
 * Test tag strings for the tidy wires screen's container, steps text and image.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

object TidyWiresScreenTag {
    const val SCREEN_CONTAINER = "tidyWiresScreenContainer"
    const val STEPS_TEXT = "tidyWiresStepsText"
    const val IMAGE_COMPONENT = "tidyWiresImageContainer"
}
