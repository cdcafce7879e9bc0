/*
 * Shows a one-button message asking the user to enable a permission from settings, but only while
 * showPermissionsDialog is true. Its visibility follows that flag alone, so the caller must change
 * the flag to hide it.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.StandardDialog

@Composable
fun EnablePermissionsFromSettingsDialog(
    showPermissionsDialog: Boolean,
    onClick: () -> Unit = {},
) {
    // When the flag is false nothing is composed, so no dialog is shown.
    if (showPermissionsDialog) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            StandardDialog(
                title = null,
                description = stringResource(id = R.string.event_detail_download_enable_permission),
                confirmText = stringResource(id = R.string.generic_dialog_button_ok),
                onConfirmClick = { onClick() },
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                ),
            )
        }
    }
}
