/*
 * Supplies Compose preview samples of the connect-to-power state, covering both its variants.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal class ConnectToPowerPreviewParams :
    PreviewParameterProvider<Kp2InstallGuideUiState.ConnectToPower> {
    /**
     * RoadDualFacing is shown with isRightHandDrive true and false, at step 1 of 10 and step 1 of
     * 12; DriverFacing takes no drive side and is shown at step 3 of 7.
     */
    override val values = sequenceOf(
        Kp2InstallGuideUiState.ConnectToPower.RoadDualFacing(
            step = 1,
            totalSteps = 10,
            isRightHandDrive = true
        ),
        Kp2InstallGuideUiState.ConnectToPower.RoadDualFacing(
            step = 1,
            totalSteps = 12,
            isRightHandDrive = false
        ),
        Kp2InstallGuideUiState.ConnectToPower.DriverFacing(
            step = 3,
            totalSteps = 7
        )
    )
}
