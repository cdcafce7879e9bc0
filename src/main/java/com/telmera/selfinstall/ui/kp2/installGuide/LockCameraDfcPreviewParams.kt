/*
 * Supplies two lock-camera DFC states for Compose previews, driver-facing as step 5 of 7 and
 * dual-facing as step 9 of 12, and is excluded from coverage reports.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal class LockCameraDfcPreviewParams : PreviewParameterProvider<Kp2InstallGuideUiState.LockCameraDfc> {
    override val values: Sequence<Kp2InstallGuideUiState.LockCameraDfc>
        get() = sequenceOf(
            Kp2InstallGuideUiState.LockCameraDfc.DriverFacing(5, 7),
            Kp2InstallGuideUiState.LockCameraDfc.DualFacing(9, 12)
        )
}
