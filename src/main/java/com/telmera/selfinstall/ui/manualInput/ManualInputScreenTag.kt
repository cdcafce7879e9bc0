/*
 * Fixed test-tag strings that let UI tests locate the screen container and its main controls.
 */
package com.telmera.selfinstall.ui.manualInput

import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal object ManualInputScreenTag {
    const val SCREEN_CONTAINER = "ManualInputScreen"
    const val INPUT_FIELD = "MacAddressInputField"
    const val TITLE_TEXT = "TitleText"
    const val CAMERA_BUTTON = "CameraButton"
    const val BARCODE_HELP = "BarcodeHelp"
    const val NEXT_BUTTON = "NextButton"
}
