/*
 * Supplies three PrivacyCovers states, one each for road-facing, dual-facing and driver-facing, as
 * Compose preview parameters, so a preview using this provider renders once per value; the getter
 * builds a fresh sequence on every read.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

@ExcludeFromJacocoGeneratedReport
internal class PrivacyCoversPreviewParams : PreviewParameterProvider<Kp2InstallGuideUiState.PrivacyCovers> {
    override val values: Sequence<Kp2InstallGuideUiState.PrivacyCovers>
        get() = sequenceOf(
            Kp2InstallGuideUiState.PrivacyCovers.RoadFacing(9, 10, true),
            Kp2InstallGuideUiState.PrivacyCovers.DualFacing(11, 12, false),
            Kp2InstallGuideUiState.PrivacyCovers.DriverFacing(6, 7, false),
        )
}
