/*
 * Test tag strings for the removal screen's next button, camera card and container, so UI tests
 * can find each node by its tag.
 */
package com.telmera.selfinstall.ui.cameraswap.remove

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
object SwapRemoveCameraScreenTag {
    const val NEXT_BUTTON = "nextButton"
    const val REMOVE_CAMERA_COMPONENT = "removeCameraComponent"
    const val SCREEN_CONTAINER = "removeScreenContainer"
}
