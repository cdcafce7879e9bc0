/*
 * Shows the device-offline dialog, routing both the OK button and any dismiss request to onBack,
 * so every way out of it leaves through the same callback.
 */
package com.telmera.ve.ui.component.vodSnapshot

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.telmera.ve.R
import com.telmera.ve.ui.component.StandardDialog

@Composable
fun DeviceOfflineDialog(onBack: () -> Unit) {
    // Back press dismisses through onDismissRequest, but taps outside are ignored, so only OK or
    // Back close the dialog.
    StandardDialog(
        title = stringResource(R.string.label_device_offline),
        message = stringResource(R.string.error_device_offline_message),
        confirmButton = stringResource(R.string.label_ok),
        onConfirmButtonClick = { onBack() },
        onDismissRequest = { onBack() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false
        )
    )
}
