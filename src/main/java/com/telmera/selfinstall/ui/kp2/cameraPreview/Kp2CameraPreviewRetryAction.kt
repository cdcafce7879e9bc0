/*
 * Callback that asks for a camera preview retry by emitting OnCameraPreviewRetry.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

internal class Kp2CameraPreviewRetryAction(
    private val onEvent: (Kp2CameraPreviewEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(Kp2CameraPreviewEvent.OnCameraPreviewRetry)
    }
}
