/*
 * Callback that emits OnNext through onEvent each time it is invoked.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

internal class Kp2CameraPreviewNextAction(
    private val onEvent: (Kp2CameraPreviewEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(Kp2CameraPreviewEvent.OnNext)
    }
}
