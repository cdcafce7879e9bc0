package com.telmera.selfinstall.ui.vehiclelist.dialogs

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$IncompatibleCameraDialogKt` {
    val `lambda-1`: @Composable() (() -> Unit) =
        @Composable {
            // The empty onConfirmAction ignores every confirmation, so confirming here changes no
            // state.
            IncompatibleCameraDialog(onConfirmAction = {
            })
        }
    /**
     * Reuses the shared lambda-1 instance as the Surface content.
     */
    val `lambda-2`: @Composable() (() -> Unit) =
        @Composable {
            Surface(content = `lambda-1`)
        }
}
