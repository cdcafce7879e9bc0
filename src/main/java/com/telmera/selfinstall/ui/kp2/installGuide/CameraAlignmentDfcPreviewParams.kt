/*
 * Supplies Compose preview samples of the Dfc camera alignment UI state: one DriverFacing sample
 * at step 4 of 7 and one DualFacing sample at step 5 of 12.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraPreviewUiState
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal class CameraAlignmentDfcPreviewParams :
    PreviewParameterProvider<Kp2InstallGuideUiState.CameraAlignmentDfc> {
    /**
     * Both samples use CameraPreviewUiState.LoadingPreview, so no preview shows a ready camera,
     * and the DriverFacing sample also passes isNextEnabled false.
     */
    override val values = sequenceOf(
        Kp2InstallGuideUiState.CameraAlignmentDfc.DriverFacing(
            step = 4,
            totalSteps = 7,
            cameraState = CameraPreviewUiState.LoadingPreview,
            isNextEnabled = false,
        ),
        Kp2InstallGuideUiState.CameraAlignmentDfc.DualFacing(
            step = 5,
            totalSteps = 12,
            cameraState = CameraPreviewUiState.LoadingPreview,
        ),
    )
}
