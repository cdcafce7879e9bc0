/*
 * Holds four composable lambdas in two pairs. lambda-1 and lambda-3 draw NoKp2RFCInstalledDialog
 * and NoCp2RFCInstalledDialog with confirm actions that do nothing, and lambda-2 and lambda-4 each
 * wrap the matching dialog lambda in a Surface.
 */
package com.telmera.selfinstall.ui.vehiclelist.dialogs

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$NoRFCInstalledDialogKt` {
    val `lambda-1`: @Composable() (() -> Unit) =
        @Composable {
            // The empty onConfirmAction ignores the choice, so only the dialog's appearance is
            // exercised.
            NoKp2RFCInstalledDialog(onConfirmAction = {
            })
        }
    val `lambda-2`: @Composable() (() -> Unit) =
        @Composable {
            Surface(content = `lambda-1`)
        }
    val `lambda-3`: @Composable() (() -> Unit) =
        @Composable {
            // lambda-4 passes this same stored instance as its Surface content instead of building
            // a new lambda.
            NoCp2RFCInstalledDialog(onConfirmAction = {
            })
        }
    val `lambda-4`: @Composable() (() -> Unit) =
        @Composable {
            Surface(content = `lambda-3`)
        }
}
