/*
 * Test tags for locating the camera setup screen's container, camera items and Next button.
 */
package com.telmera.selfinstall.ui.cp4.setupcameras

object Cp4SetupCamerasScreenTag {
    const val CAMERA_ITEM = "camera_item"
    const val SCREEN_CONTAINER = "set_up_cameras_screen"
    const val NEXT_BUTTON = "next_button"
}
