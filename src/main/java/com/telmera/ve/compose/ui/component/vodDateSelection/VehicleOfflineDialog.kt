/*
 * Shows a device-offline dialog with a single retry button. Both callbacks default to no-ops, so
 * callers pass only the ones they need.
 */
package com.telmera.ve.compose.ui.component.vodDateSelection

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.StandardDialog

@Composable
fun VehicleOfflineDialog(
    onClick: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Back press may dismiss the dialog, but a tap outside it does not.
    StandardDialog(
        title = stringResource(R.string.label_device_offline),
        body = stringResource(R.string.error_device_offline_message),
        buttonText = stringResource(R.string.label_retry),
        onClick = onClick,
        onDismiss = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false
        ),
        isSingleButton = true
    )
}
