/*
 * Supplies four sample UI states for Compose previews. They cover both state variants, with
 * differing position values, and one with help text shown. Because `values` has a getter, each
 * read builds a new sequence.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * This annotation marks the class for exclusion from the coverage report, since it holds only
 * preview data.
 */
@ExcludeFromJacocoGeneratedReport
internal class Kp2CameraPreviewPreviewParams : PreviewParameterProvider<Kp2CameraPreviewUiState> {
    override val values: Sequence<Kp2CameraPreviewUiState>
        get() = sequenceOf(
            Kp2CameraPreviewUiState.RoadFacing(),
            Kp2CameraPreviewUiState.RoadFacing(position = Kp2CameraPreviewPosition.NEXT),
            Kp2CameraPreviewUiState.DriverFacing(position = Kp2CameraPreviewPosition.PREVIOUS),
            Kp2CameraPreviewUiState.DriverFacing(
                position = Kp2CameraPreviewPosition.NEXT,
                showHelpText = true
            ),
        )
}
