/*
 * Feeds two Compose preview variants of the setup UI state: one built from three explicit
 * booleans, and one that passes a single false and leaves the other values at their defaults.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal class PreviewParams : PreviewParameterProvider<Cp2DfcSetupUiState> {
    override val values: Sequence<Cp2DfcSetupUiState>
        get() = sequenceOf(
            Cp2DfcSetupUiState(true, false, false),
            Cp2DfcSetupUiState(false)
        )
}
