/*
 * This supplies Compose previews with sample states: no dialog, the generic error dialog, and the
 * camera-assigned dialog.
 */
package com.telmera.selfinstall.ui.esnCheck

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.sequences.sequenceOf

@ExcludeFromJacocoGeneratedReport
internal class PreviewEsnCheckParams : PreviewParameterProvider<EsnCheckUiState> {
    /**
     * The getter builds a new sequence on each read, and the three vehicle dialogs have no
     * preview.
     */
    override val values
        get() = sequenceOf(
            EsnCheckUiState(),
            EsnCheckUiState(showDialog = EsnCheckDialog.GENERIC_ERROR),
            EsnCheckUiState(showDialog = EsnCheckDialog.CAMERA_ASSIGNED),
        )
}
