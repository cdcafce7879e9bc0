/*
 * Test tags for the congratulations screen's container, close button, title and subtitle texts,
 * camera snapshot and add-more-devices button.
 */
package com.telmera.selfinstall.ui.congratulations

object CongratulationsScreenTag {
    const val SCREEN_CONTAINER = "congratulationsScreen"
    const val CLOSE_BTN = "closeBtn"
    const val TITLE_TEXT = "titleText"
    const val SUBTITLE_TEXT = "subtitleText"
    const val CAMERA_SCREEN_SHOT = "cameraScreenShot"
    const val MORE_DEVICES_BTN = "addMoreDevicesBtn"
}
