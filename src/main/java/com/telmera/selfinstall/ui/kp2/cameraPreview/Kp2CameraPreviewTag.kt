/*
 * Constant string tags, one for each element of the camera preview screen, so the code that tags a
 * node and the code that finds it share one spelling.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

object Kp2CameraPreviewTag {
    const val SCREEN_CONTAINER = "kp2CameraPreviewScreenContainer"

    const val TITLE_TEXT = "kp2CameraPreviewTitleText"

    const val PREVIEW_COMPONENT = "kp2CameraPreviewPreviewComponent"

    const val ADJUST_ANGLE_BUTTON = "kp2CameraPreviewAdjustAngleButton"

    const val ADJUST_ANGLE_MODAL = "kp2CameraPreviewAdjustAngleModal"

    const val NEXT_BUTTON = "kp2CameraPreviewNextButton"
}
