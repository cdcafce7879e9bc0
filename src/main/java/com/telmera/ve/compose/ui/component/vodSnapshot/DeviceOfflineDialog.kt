/*
 * Shows a device-offline notice through StandardDialog with a title, message and OK label from
 * string resources. onBack fills both callback slots, and back press can dismiss the dialog but an
 * outside tap cannot.
 */
package com.telmera.ve.compose.ui.component.vodSnapshot

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties

import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.StandardDialog

@Composable
fun DeviceOfflineDialog(onBack: () -> Unit) {
    StandardDialog(
        stringResource(id = R.string.label_device_offline),
        stringResource(id = R.string.error_device_offline_message),
        stringResource(id = R.string.label_ok),
        onBack,
        onBack,
        DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
    )
}
