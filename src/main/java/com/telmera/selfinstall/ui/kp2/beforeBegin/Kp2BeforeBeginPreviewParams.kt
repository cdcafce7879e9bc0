/*
 * Supplies Compose previews with three states, RoadFacing, DriverFacing and DualFacing, each built
 * with its default arguments, so every variant can be previewed without a running view model.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal class Kp2BeforeBeginPreviewParams : PreviewParameterProvider<Kp2BeforeBeginUiState> {
    override val values: Sequence<Kp2BeforeBeginUiState>
        get() = sequenceOf(
            Kp2BeforeBeginUiState.RoadFacing(),
            Kp2BeforeBeginUiState.DriverFacing(),
            Kp2BeforeBeginUiState.DualFacing(),
        )
}
