/*
 * Builds a dialog from the kp2_dfc camera-assigned title and content strings, with the
 * vehicle_list_already_assigned_try_another label on its confirm action, and previews it under
 * VsiTheme.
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
fun IncompatibleCameraDialog(
    modifier: Modifier = Modifier,
    onConfirmAction: () -> Unit
) {
    // Only the confirm text and callback are given, so any other DialogComponent parameters keep
    // their defaults; the caller alone decides what confirming does.
    DialogComponent(
        modifier = modifier,
        title = stringResource(id = R.string.kp2_dfc_vehicle_does_not_have_kp2_dfc_camera_assigned_title),
        description = stringResource(id = R.string.kp2_dfc_vehicle_does_not_have_kp2_dfc_camera_assigned_content),
        confirmActionTitle = stringResource(id = R.string.vehicle_list_already_assigned_try_another),
        onConfirmAction = onConfirmAction,
    )
}

@ExhaustivePreview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun IncompatibleCameraPreview() {
    VsiTheme {
        // The trailing lambda binds to onConfirmAction, the last parameter, so the preview's
        // confirm does nothing and modifier stays Modifier.
        IncompatibleCameraDialog {}
    }
}
