/*
 * Builds an error dialog for the vehicle list by passing three resource strings and the caller's
 * confirm callback to the shared DialogComponent, and adds a themed preview of it.
 */
package com.telmera.selfinstall.ui.vehiclelist.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.DialogComponent
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@Composable
fun GenericVehicleListErrorDialog(
    modifier: Modifier = Modifier,
    onConfirmAction: () -> Unit
) {
    // stringResource resolves each text during composition, so the labels follow the current
    // locale; the modifier and callback are passed through unchanged.
    DialogComponent(
        modifier = modifier,
        title = stringResource(id = R.string.alert_error_message),
        description = stringResource(id = R.string.camera_assignment_failure_dialog_message),
        confirmActionTitle = stringResource(id = R.string.try_again),
        onConfirmAction = onConfirmAction,
    )
}

@ExhaustivePreview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun GenericVehicleListErrorPreview() {
    VsiTheme {
        GenericVehicleListErrorDialog {}
    }
}
