/*
 * Supplies sample MountingPosition states to Compose previews that use this provider, one rendered
 * preview per value; the class is kept out of the Jacoco coverage report.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.MountingPosition
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

@ExcludeFromJacocoGeneratedReport
internal class MountingPositionPreviewParams : PreviewParameterProvider<MountingPosition> {
    /**
     * The values match the MountCamera samples: both at step 3, road-facing with 10 total steps
     * and right-hand drive, dual-facing with 12 total steps and left-hand drive.
     */
    override val values: Sequence<MountingPosition>
        get() = sequenceOf(
            MountingPosition.RoadFacing(
                step = 3,
                totalSteps = 10,
                isRightHandDrive = true
            ),
            MountingPosition.DualFacing(
                step = 3,
                totalSteps = 12,
                isRightHandDrive = false
            )
        )
}
