/*
 * Holds constant tag strings for the CP2 install guide screen's container, portrait and landscape
 * layouts, step detail, video player and next button, so every user shares one value.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

object Cp2InstallGuideScreenTag {
    const val SCREEN_CONTAINER = "cp2InstallGuideScreenContainer"
    const val PORTRAIT_LAYOUT = "cp2InstallGuideScreenPortraitContainer"
    const val LANDSCAPE_LAYOUT = "cp2InstallGuideScreenLandscapeContainer"
    const val STEP_DETAIL_CONTAINER = "cp2InstallGuideStepContainer"
    const val VIDEO_PLAYER = "cp2InstallGuideVideoPlayer"
    const val NEXT_BUTTON = "cp2InstallGuideNextButton"
}
