/*
 * Test tag strings for the confirmation screen's container, help and replace buttons, and both
 * camera cards, so UI tests can find each node by its tag.
 */
package com.telmera.selfinstall.ui.cameraswap.confirmation

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
object SwapConfirmCameraScreenTag {
    const val SCREEN_CONTAINER = "confirmScreenContainer"
    const val HELP_BUTTON = "helpButton"
    const val REPLACE_BUTTON = "replaceCameraButton"
    const val INSTALLED_CAMERA_COMPONENT = "installedCameraComponent"
    const val NEW_CAMERA_COMPONENT = "newCameraComponent"
}
