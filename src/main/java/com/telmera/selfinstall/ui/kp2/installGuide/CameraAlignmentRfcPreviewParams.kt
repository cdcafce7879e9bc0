package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraPreviewUiState
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Sample states for Compose previews only, so the class is left out of the coverage report.
 */
@ExcludeFromJacocoGeneratedReport
private class CameraAlignmentRfcPreviewParams :
    PreviewParameterProvider<Kp2InstallGuideUiState.CameraAlignmentRfc> {
    /**
     * RoadFacing is step 4 of 10 and DualFacing step 4 of 12, both shown while the camera preview
     * is still loading.
     */
    override val values = sequenceOf(
        Kp2InstallGuideUiState.CameraAlignmentRfc.RoadFacing(
            currentStep = 4,
            totalSteps = 10,
            cameraPreviewState = CameraPreviewUiState.LoadingPreview,
            isPreviewButtonVisible = false,
        ),
        Kp2InstallGuideUiState.CameraAlignmentRfc.DualFacing(
            currentStep = 4,
            totalSteps = 12,
            cameraPreviewState = CameraPreviewUiState.LoadingPreview,
        ),
    )
}
