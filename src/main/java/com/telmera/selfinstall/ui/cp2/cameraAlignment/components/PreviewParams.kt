/*
 * Feeds one value of each camera preview state to parameterized Compose previews, so that each
 * state can be rendered on its own.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal class PreviewParams : PreviewParameterProvider<CameraPreviewUiState> {
    /**
     * The getter builds a new sequence on each read and lists loading, then error, then content
     * with a fixed URL.
     */
    override val values: Sequence<CameraPreviewUiState>
        get() = sequenceOf(
            CameraPreviewUiState.LoadingPreview,
            CameraPreviewUiState.PreviewError,
            CameraPreviewUiState.CameraContent(
                "https://example.com/image.jpg"
            ),
        )
}
