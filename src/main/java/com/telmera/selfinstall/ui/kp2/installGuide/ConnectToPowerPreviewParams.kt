package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Preview samples for the connect to power screen; road and dual setups share the RoadDualFacing
 * state.
 */
@ExcludeFromJacocoGeneratedReport
private class ConnectToPowerPreviewParams :
    PreviewParameterProvider<Kp2InstallGuideUiState.ConnectToPower> {
    /**
     * RoadDualFacing is step 1 of 10 or of 12, while DriverFacing is step 3 of 7 and is given no
     * preview button flag.
     */
    override val values = sequenceOf(
        Kp2InstallGuideUiState.ConnectToPower.RoadDualFacing(
            currentStep = 1,
            totalSteps = 10,
            isPreviewButtonVisible = true
        ),
        Kp2InstallGuideUiState.ConnectToPower.RoadDualFacing(
            currentStep = 1,
            totalSteps = 12,
            isPreviewButtonVisible = false
        ),
        Kp2InstallGuideUiState.ConnectToPower.DriverFacing(
            currentStep = 3,
            totalSteps = 7
        )
    )
}
