/*
 * Supplies sample LockCameraRfc states to Compose previews that use this provider, giving one
 * rendered preview per value; the class is kept out of the Jacoco coverage report.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.LockCameraRfc
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

@ExcludeFromJacocoGeneratedReport
internal class LockCameraRfcPreviewParams : PreviewParameterProvider<LockCameraRfc> {
    /**
     * The getter builds a new sequence on each read, holding a road-facing state at step 7 of 10
     * and a dual-facing state at step 8 of 12.
     */
    override val values: Sequence<LockCameraRfc>
        get() = sequenceOf(
            LockCameraRfc.RoadFacing(
                step = 7,
                totalSteps = 10
            ),
            LockCameraRfc.DualFacing(
                step = 8,
                totalSteps = 12
            )
        )
}
