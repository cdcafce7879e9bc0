/*
 * Renders Kp2CameraPreviewScreen for a fixed state with an empty event handler, so interactions do
 * nothing.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

import androidx.compose.runtime.Composable

internal class Kp2CameraPreviewPreviewContent(
    private val state: Kp2CameraPreviewUiState,
) {
    @Composable
    operator fun invoke() {
        Kp2CameraPreviewScreen(state = state, onEvent = {})
    }
}
