/*
 * Test tags that PlugInScreen sets on its container, image and step text.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

object PlugInScreenTag {
    const val SCREEN_CONTAINER = "plugInScreenContainer"
    const val IMAGE_COMPONENT = "plugInImageContainer"
    const val STEPS_TEXT = "plugInStepsText"
}
