/*
 * Models the camera preview as one of three states: loading, error, or content that carries a
 * preview URL string.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment.components

sealed class CameraPreviewUiState {
    object LoadingPreview : CameraPreviewUiState()
    object PreviewError : CameraPreviewUiState()
    data class CameraContent(val cameraPreviewUrl : String) : CameraPreviewUiState()
}
