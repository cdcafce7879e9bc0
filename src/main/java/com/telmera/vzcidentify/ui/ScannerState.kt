/*
 * Sealed set of scanner states, each object carrying its matching BarcodeScanState: Processing
 * maps to PROCESSING and Scanning maps to SCANNING.
 */
package com.telmera.vzcidentify.ui

import com.telmera.camera.BarcodeScanState

sealed class ScannerState(
    val barcodeState: BarcodeScanState = BarcodeScanState.PROCESSING,
) {
    object Processing : ScannerState(BarcodeScanState.PROCESSING)

    object Scanning : ScannerState(BarcodeScanState.SCANNING)
}
