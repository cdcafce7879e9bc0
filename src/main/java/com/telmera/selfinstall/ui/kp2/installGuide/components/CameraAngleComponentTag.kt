/*
 * Test tag names for locating the camera-angle sheet and its image.
 */
package com.telmera.selfinstall.ui.kp2.installGuide.components

object CameraAngleComponentTag {
    const val SCREEN_CONTAINER = "cameraAngleScreenContainer"
    const val IMAGE_COMPONENT = "cameraAngleImageContainer"
}
