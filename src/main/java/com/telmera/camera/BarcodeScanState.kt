/*
 * Tells the scan screen whether to scan frames or show processing.
 */
package com.telmera.camera

enum class BarcodeScanState {
    SCANNING,
    PROCESSING
}
