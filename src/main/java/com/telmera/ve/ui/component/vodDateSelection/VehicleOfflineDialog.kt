/*
 * Shows a device-offline dialog whose confirm button calls onRetry, while a dismiss request calls
 * onDismiss.
 */
package com.telmera.ve.ui.component.vodDateSelection

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.telmera.ve.R
import com.telmera.ve.ui.component.StandardDialog

@Composable
fun VehicleOfflineDialog(onDismiss: () -> Unit = {}, onRetry: () -> Unit = {}) {
    // The back button can dismiss the dialog and so calls onDismiss, but a tap outside it is
    // ignored.
    StandardDialog(
        title = stringResource(R.string.label_device_offline),
        message = stringResource(R.string.error_device_offline_message),
        confirmButton = stringResource(R.string.label_retry),
        onDismissRequest = onDismiss,
        onConfirmButtonClick = onRetry,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false
        )
    )
}
