/*
 * Holds fixed string keys that name the preview image, the retake and try-again buttons, and the
 * loading component.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment.components

internal object CameraCardPreviewTag {
    const val IMAGE_PREVIEW = "cameraPreviewImage"
    const val RETAKE_BUTTON = "cameraPreviewRetake"
    const val TRY_AGAIN_BUTTON = "cameraPreviewTryAgain"
    const val LOADING_COMPONENT = "loadingComponent"
}
