/*
 * Test-tag strings for the screen's container, camera items, guide link and start button, plus
 * HALF_WEIGHT of 0.5f.
 */
package com.telmera.selfinstall.ui.cp4.beforeyoubegin

object Cp4BeforeBeginScreenTag {
    const val SCREEN_CONTAINER = "before_you_begin_screen"
    const val PERIPHERAL_CAMERA_ITEM = "peripheral_camera_item"
    const val INSTALL_GUIDE_LINK = "install_guide_link"
    const val GET_STARTED_BUTTON = "get_started_button"
    const val HALF_WEIGHT = 0.5f
}
