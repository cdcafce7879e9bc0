/*
 * Test tag strings for the remove side panel screen's container, steps text and image.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

object RemoveSidePanelScreenTag {
    const val SCREEN_CONTAINER = "removeSidePanelScreenContainer"
    const val STEPS_TEXT = "removeSidePanelStepsText"
    const val IMAGE_COMPONENT = "removeSidePanelImageContainer"
}
