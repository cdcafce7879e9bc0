package com.telmera.vzcidentify.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telmera.camera.CameraBarcodeScan

/**
 * The barcode scanner for a [CameraScannerUiState]: its scanner state drives detection, its torch
 * state the torch, and test mode shows a placeholder instead of the camera.
 */
@Composable
fun CameraPreviewComponent(
    uiState: CameraScannerUiState,
    modifier: Modifier = Modifier,
    onBarcodesFound: (List<String>) -> Unit,
) {
    // onBarcodesFound is passed straight through and receives a list of values on each call.
    // isTorchOn is true only for TorchState.ON.
    CameraBarcodeScan(
        modifier = modifier,
        state = uiState.scannerState.barcodeState,
        isTorchOn = uiState.torchState == TorchState.ON,
        showPlaceholder = uiState.isTestMode,
        onBarcodeFound = onBarcodesFound,
    )
}
