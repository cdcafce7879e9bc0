/*
 * Supplies Compose previews with two sample troubleshoot states, so the screen renders once with
 * and once without the fail-installation element.
 */
package com.telmera.selfinstall.ui.troubleshoot

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal class PreviewParams : PreviewParameterProvider<TroubleshootUiState> {

    override val values: Sequence<TroubleshootUiState>
        get() = sequenceOf(
            TroubleshootUiState(
                isFailInstallationVisible = false
            ),
            TroubleshootUiState(
                isFailInstallationVisible = true
            )
        )
}
