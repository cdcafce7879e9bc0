/*
 * Callback that opens the bottom sheet by setting the shared showBottomSheet state to true.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

import androidx.compose.runtime.MutableState

internal class Kp2CameraPreviewOpenSheetAction(
    private val showBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showBottomSheet.value = true
    }
}
