/*
 * Sealed UI state for the alignment screen; its one variant holds camera preview state and whether
 * Next is enabled.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraPreviewUiState

sealed class Cp2DfcAlignmentUiState(
    open val isNextButtonEnabled: Boolean
) {
    /**
     * Next defaults to enabled unless the caller passes false.
     */
    data class CameraPreview(
        val cameraState: CameraPreviewUiState,
        override val isNextButtonEnabled: Boolean = true
    ) : Cp2DfcAlignmentUiState(isNextButtonEnabled = isNextButtonEnabled)
}
