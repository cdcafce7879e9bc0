/*
 * Supplies sample MountCamera states to Compose previews that use this provider, one rendered
 * preview per value; the class is kept out of the Jacoco coverage report.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.MountCamera
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

@ExcludeFromJacocoGeneratedReport
internal class MountCameraPreviewParams : PreviewParameterProvider<MountCamera> {
    /**
     * Both samples sit at step 3, so the previews differ only in variant, in total steps (10
     * against 12) and in isRightHandDrive (true for road-facing, false for dual-facing).
     */
    override val values: Sequence<MountCamera>
        get() = sequenceOf(
            MountCamera.RoadFacing(
                step = 3,
                totalSteps = 10,
                isRightHandDrive = true
            ),
            MountCamera.DualFacing(
                step = 3,
                totalSteps = 12,
                isRightHandDrive = false
            )
        )
}
