/*
 * Screen state: camera preview state plus the open dialog, null when none.
 */
package com.telmera.selfinstall.ui.scanInput

import com.telmera.vzcidentify.ui.CameraScannerUiState
import com.telmera.vzcidentify.ui.TorchState

internal data class ScanDeviceUiState(
    val scannerPreviewState: CameraScannerUiState = CameraScannerUiState(),
    val showDialog: ScanDeviceDialog? = null,
) {
    /**
     * Set once at construction; copy() rebuilds it from the new torch state.
     */
    val torchButtonRes: TorchButtonRes = when (scannerPreviewState.torchState) {
        TorchState.ON -> TorchButtonRes.ON
        TorchState.OFF -> TorchButtonRes.OFF
    }
}
