/*
 * Holds two reusable composable lambdas: one draws GenericVehicleListErrorDialog with a confirm
 * action that does nothing, and the other shows that same lambda inside a Surface.
 */
package com.telmera.selfinstall.ui.vehiclelist.dialogs

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$GenericVehicleListErrorDialogKt` {
    val `lambda-1`: @Composable() (() -> Unit) =
        @Composable {
            GenericVehicleListErrorDialog(onConfirmAction = {
            })
        }
    val `lambda-2`: @Composable() (() -> Unit) =
        @Composable {
            Surface(content = `lambda-1`)
        }
}
