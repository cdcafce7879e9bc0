/*
 * Test tag for finding the KP2 install guide's next button.
 */
package com.telmera.selfinstall.ui.kp2.installGuide.components

object Kp2InstallGuideTag {
    const val NEXT_BUTTON = "kp2InstallGuideNextButton"
}
