/*
 * Fixed string identifiers for the scanner screen's container, scanner, help, torch and
 * manual-input elements; const, so they are inlined wherever used.
 */
package com.telmera.selfinstall.ui.scanInput

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal object ScannerScreenTag {
    internal const val SCREEN_CONTAINER = "ScannerScreen"
    internal const val SCANNER_COMPONENT = "ScannerComponent"
    internal const val SCANNER_HELP = "ScannerScreenHelp"
    internal const val TORCH_BUTTON = "TorchButton"
    internal const val MANUAL_INPUT_BUTTON = "ManualInputButton"
}
