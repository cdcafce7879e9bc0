/*
 * Provides two dialogs, one for kp2 and one for cp2, that differ only in their title and content
 * string resources. Both confirm with ok_label and forward the caller's callback to
 * DialogComponent, and each has its own preview wrapped in VsiTheme.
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
fun NoKp2RFCInstalledDialog(
    modifier: Modifier = Modifier,
    onConfirmAction: () -> Unit
) {
    // These two resource IDs are all that set this apart from NoCp2RFCInstalledDialog, so a
    // wording change for one dialog belongs in its own strings.
    DialogComponent(
        modifier = modifier,
        title = stringResource(id = R.string.kp2_dfc_vehicle_does_not_have_camera_assigned_title),
        description = stringResource(id = R.string.kp2_dfc_vehicle_does_not_have_camera_assigned_content),
        confirmActionTitle = stringResource(id = R.string.ok_label),
        onConfirmAction = onConfirmAction,
    )
}

@Composable
fun NoCp2RFCInstalledDialog(
    modifier: Modifier = Modifier,
    onConfirmAction: () -> Unit
) {
    DialogComponent(
        modifier = modifier,
        title = stringResource(id = R.string.cp2_dfc_vehicle_does_not_have_camera_assigned_title),
        description = stringResource(id = R.string.cp2_dfc_vehicle_does_not_have_camera_assigned_content),
        confirmActionTitle = stringResource(id = R.string.ok_label),
        onConfirmAction = onConfirmAction,
    )
}

@ExhaustivePreview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun NoKp2RFCInstalledDialogPreview() {
    VsiTheme {
        // The empty trailing lambda fills onConfirmAction, so confirming in the preview has no
        // effect.
        NoKp2RFCInstalledDialog {}
    }
}

@ExhaustivePreview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun NoCp2RFCInstalledDialogPreview() {
    VsiTheme {
        NoCp2RFCInstalledDialog {}
    }
}
