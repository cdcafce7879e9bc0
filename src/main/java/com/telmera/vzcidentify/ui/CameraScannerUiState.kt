/*
 * Immutable camera scanner screen state; defaults are torch off, scanning active and test mode
 * disabled.
 */
package com.telmera.vzcidentify.ui

data class CameraScannerUiState(
    val torchState: TorchState = TorchState.OFF,
    val scannerState: ScannerState = ScannerState.Scanning,
    val isTestMode: Boolean = false,
)
