/*
 * Supplies two TidyWires states, road-facing and dual-facing, as Compose preview parameters, so a
 * preview using this provider renders once per value; the getter builds a fresh sequence on every
 * read.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

@ExcludeFromJacocoGeneratedReport
internal class TidyWiresPreviewParams : PreviewParameterProvider<Kp2InstallGuideUiState.TidyWires> {
    override val values: Sequence<Kp2InstallGuideUiState.TidyWires>
        get() = sequenceOf(
            Kp2InstallGuideUiState.TidyWires.RoadFacing(8, 10, true),
            Kp2InstallGuideUiState.TidyWires.DualFacing(10, 12, false),
        )
}
