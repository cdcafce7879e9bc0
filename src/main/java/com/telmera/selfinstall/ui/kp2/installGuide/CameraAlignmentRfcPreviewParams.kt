/*
 * Supplies Compose preview samples of the Rfc camera alignment UI state: one RoadFacing sample at
 * step 4 of 10 and one DualFacing sample at step 4 of 12.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraPreviewUiState
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal class CameraAlignmentRfcPreviewParams :
    PreviewParameterProvider<Kp2InstallGuideUiState.CameraAlignmentRfc> {
    /**
     * Both samples use CameraPreviewUiState.LoadingPreview, so no preview shows a ready camera,
     * and the RoadFacing sample also passes isNextEnabled false.
     */
    override val values = sequenceOf(
        Kp2InstallGuideUiState.CameraAlignmentRfc.RoadFacing(
            step = 4,
            totalSteps = 10,
            cameraState = CameraPreviewUiState.LoadingPreview,
            isNextEnabled = false,
        ),
        Kp2InstallGuideUiState.CameraAlignmentRfc.DualFacing(
            step = 4,
            totalSteps = 12,
            cameraState = CameraPreviewUiState.LoadingPreview,
        ),
    )
}
