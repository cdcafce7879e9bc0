/*
 * Provides three scan screen states to Compose previews: the default state, a camera scanner that
 * is processing, and the not-found dialog shown.
 */
package com.telmera.selfinstall.ui.scanInput

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.vzcidentify.ui.CameraScannerUiState
import com.telmera.vzcidentify.ui.ScannerState
import kotlin.sequences.sequenceOf

@ExcludeFromJacocoGeneratedReport
internal class PreviewScanDeviceParams : PreviewParameterProvider<ScanDeviceUiState> {
    /**
     * Each element of this sequence becomes its own rendered preview of the screen.
     */
    override val values = sequenceOf(
        ScanDeviceUiState(),
        ScanDeviceUiState(
            scannerPreviewState = CameraScannerUiState(
                scannerState = ScannerState.Processing,
            ),
        ),
        ScanDeviceUiState(
            showDialog = ScanDeviceDialog.NOT_FOUND,
        ),
    )
}
