package com.telmera.selfinstall.ui.cp4.selectchannel.cameraunavailable

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * An object that defines the test tags for the various Composable elements
 * within the Camera Unavailable screen, facilitating UI testing.
 */
@ExcludeFromJacocoGeneratedReport
object CameraUnavailableScreenTag {
    /**
     * These strings are the lookup keys for UI tests, so renaming one breaks any test that finds
     * nodes by it. Each button value must stay distinct for tests to target a single entry.
     */
    const val SCREEN_CONTAINER = "camera_unavailable_screen"
    const val REFRESH_CAMERA_BUTTON = "refresh_camera_button"
    const val SWAP_REFRESH_CAMERA_BUTTON = "swap_refresh_camera_button"
    const val CONTACT_SUPPORT_BUTTON = "contact_support_button"
    const val FAIL_INSTALL_BUTTON = "fail_install_button"
}
