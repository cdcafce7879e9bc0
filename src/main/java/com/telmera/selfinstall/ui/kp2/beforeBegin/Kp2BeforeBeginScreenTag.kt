/*
 * Test tag strings for the before-begin screen, applied through Modifier.testTag so UI tests can
 * locate its container, layouts, title, video player, skip button and start button.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

object Kp2BeforeBeginScreenTag {
    const val SCREEN_CONTAINER = "kp2BeforeBeginScreenContainer"
    const val PORTRAIT_LAYOUT = "kp2BeforeBeginScreenPortraitContainer"
    const val LANDSCAPE_LAYOUT = "kp2BeforeBeginScreenLandscapeContainer"
    const val SCREEN_TITLE = "kp2BeforeBeginTitle"
    const val VIDEO_PLAYER = "kp2BeforeBeginVideoPlayer"
    const val SKIP_BUTTON = "kp2BeforeBeginSkipButton"
    const val NEXT_BUTTON = "kp2BeforeBeginNextButton"
}
