/*
 * Turns a clicked bullet's URL into an OnBulletClick event passed to onEvent.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

internal class Kp2CameraPreviewBulletClick(
    private val onEvent: (Kp2CameraPreviewEvent) -> Unit,
) : (String) -> Unit {

    override fun invoke(url: String) {
        onEvent(Kp2CameraPreviewEvent.OnBulletClick(url))
    }
}
