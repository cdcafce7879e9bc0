/*
 * Supplies three RemoveSidePanel states, one each for road-facing, dual-facing and driver-facing,
 * as Compose preview parameters, so a preview using this provider renders once per value; the
 * getter builds a fresh sequence on every read.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

@ExcludeFromJacocoGeneratedReport
internal class RemoveSidePanelPreviewParams : PreviewParameterProvider<Kp2InstallGuideUiState.RemoveSidePanel> {
    override val values: Sequence<Kp2InstallGuideUiState.RemoveSidePanel>
        get() = sequenceOf(
            Kp2InstallGuideUiState.RemoveSidePanel.RoadFacing(2, 10),
            Kp2InstallGuideUiState.RemoveSidePanel.DualFacing(2, 12),
            Kp2InstallGuideUiState.RemoveSidePanel.DriverFacing(1, 7),
        )
}
