/*
 * Shows or hides the bottom sheet inside a coroutine, because SheetState.hide suspends.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class Kp2CameraPreviewSheetToggle(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val showBottomSheet: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        scope.launch {
            // Hiding waits for hide() to finish before showBottomSheet is cleared, while showing
            // sets the flag at once.
            if (!show) sheetState.hide()
            showBottomSheet.value = show
        }
    }
}
