/*
 * Composable close action for the camera preview that forwards each tap to onEvent as OnClose.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

import androidx.compose.runtime.Composable
import com.telmera.selfinstall.ui.components.appbars.CloseAction

internal class Kp2CameraPreviewCloseButton(
    private val onEvent: (Kp2CameraPreviewEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        CloseAction {
            onEvent(Kp2CameraPreviewEvent.OnClose)
        }
    }
}
