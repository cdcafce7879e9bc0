package com.telmera.selfinstall.ui.vehiclelist.dialogs

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$IncompatibleCameraDialogKt` {
    val `lambda-1`: @Composable() (() -> Unit) =
        @Composable {
            // The empty onSelect ignores every selection, so choosing an option here changes no
            // state.
            IncompatibleCameraDialog(onSelect = {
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
