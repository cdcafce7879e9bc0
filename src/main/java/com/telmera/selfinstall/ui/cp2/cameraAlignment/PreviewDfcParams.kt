/*
 * Gives Compose tooling three camera states of the DFC alignment screen to render in previews:
 * loading, error and loaded content. The getter builds a new sequence on each read.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraPreviewUiState
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

@ExcludeFromJacocoGeneratedReport
internal class PreviewDfcParams : PreviewParameterProvider<Cp2DfcAlignmentUiState> {
    /**
     * The first entry passes false positionally as the second constructor argument, while the
     * others keep that parameter's default.
     */
    override val values: Sequence<Cp2DfcAlignmentUiState>
        get() = sequenceOf(
            Cp2DfcAlignmentUiState.CameraPreview(CameraPreviewUiState.LoadingPreview, false),
            Cp2DfcAlignmentUiState.CameraPreview(cameraState = CameraPreviewUiState.PreviewError),
            Cp2DfcAlignmentUiState.CameraPreview(cameraState = CameraPreviewUiState.CameraContent("foo")),
        )
}
