/*
 * Supplies Compose preview samples of the clean-windshield state, one right-hand-drive at step 5
 * of 10 and one left-hand-drive at step 7 of 12.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal class CleanWindshieldPreviewParams :
    PreviewParameterProvider<Kp2InstallGuideUiState.CleanWindshield> {
    override val values = sequenceOf(
        Kp2InstallGuideUiState.CleanWindshield(
            step = 5,
            totalSteps = 10,
            isRightHandDrive = true,
        ),
        Kp2InstallGuideUiState.CleanWindshield(
            step = 7,
            totalSteps = 12,
            isRightHandDrive = false,
        ),
    )
}
