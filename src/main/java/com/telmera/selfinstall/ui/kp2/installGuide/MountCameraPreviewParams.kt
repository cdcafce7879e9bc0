package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideUiState.MountCamera
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

/**
 * Preview-only data, excluded from coverage; the two values pair each camera variant with a
 * different switch state, 3 of 10 and 3 of 12.
 */
@ExcludeFromJacocoGeneratedReport
internal class MountCameraPreviewParams : PreviewParameterProvider<MountCamera> {
    override val values: Sequence<MountCamera>
        get() = sequenceOf(
            MountCamera.RoadFacing(
                wizardCurrentStep = 3,
                wizardTotalSteps = 10,
                presenceDetectionSwitchMounted = true
            ),
            MountCamera.DualFacing(
                wizardCurrentStep = 3,
                wizardTotalSteps = 12,
                presenceDetectionSwitchMounted = false
            )
        )
}
