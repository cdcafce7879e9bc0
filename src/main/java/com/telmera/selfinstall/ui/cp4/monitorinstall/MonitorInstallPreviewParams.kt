/*
 * Supplies one sample UI state with a fixed ESN to Compose previews. The annotation keeps this
 * class out of the coverage report.
 */
package com.telmera.selfinstall.ui.cp4.monitorinstall

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

@ExcludeFromJacocoGeneratedReport
internal class MonitorInstallPreviewParams : PreviewParameterProvider<Cp4MonitorInstallUiState> {
    override val values: Sequence<Cp4MonitorInstallUiState> = sequenceOf(
        Cp4MonitorInstallUiState("12345"),
    )
}
