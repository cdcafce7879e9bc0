/*
 * Test tag strings for the swap camera info component; CAMERA_IMAGE is set on the image in the
 * constraint content.
 */
package com.telmera.selfinstall.ui.cameraswap.cameracomponent

object SwapCameraInfoComponentTag {
    const val SWAP_TITLE = "swapInfoTitle"
    const val REMOVE_TITLE = "swapInfoRemoveTitle"

    const val CAMERA_INFO = "swapInfoCameraInfo"
    const val CAMERA_MODEL = "swapInfoCameraModel"
    const val CAMERA_IMAGE = "swapInfoCameraImage"
    const val CAMERA_ESN = "swapInfoCameraEsn"
}
