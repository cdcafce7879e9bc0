/*
 * Gives Compose previews five sample screen states, built from the state defaults: empty, with
 * typed text, and one for each of three dialogs.
 */
package com.telmera.selfinstall.ui.manualInput

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.sequences.Sequence

/**
 * Left out of the coverage report, since it serves only previews.
 */
@ExcludeFromJacocoGeneratedReport
internal class ManualInputPreviewParams : PreviewParameterProvider<ManualInputUiState> {
    /**
     * The getter builds a fresh sequence on each read.
     */
    override val values: Sequence<ManualInputUiState>
        get() = sequenceOf(
            ManualInputUiState(), // Empty with Next disabled
            ManualInputUiState(serialNumber = "Foo"),
            ManualInputUiState(showDialog = ManualInputDialog.NOT_FOUND),
            ManualInputUiState(showDialog = ManualInputDialog.ALREADY_ASSIGNED),
            ManualInputUiState(showDialog = ManualInputDialog.PERMISSION_REQUEST)
        )
}
