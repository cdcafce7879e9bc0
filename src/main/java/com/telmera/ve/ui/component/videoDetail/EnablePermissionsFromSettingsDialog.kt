/*
 * Shows a dialog, only while show is true, asking the user to enable a permission from settings,
 * with a single OK button.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties

import com.telmera.ve.R
import com.telmera.ve.ui.component.StandardDialog

@Composable
fun EnablePermissionsFromSettingsDialog(
    show: Boolean,
    onDismissCallback: () -> Unit = {}
) {
    if (show) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Back press and outside taps are turned off, so OK is the only way out; the dialog
            // stays until the caller sets show to false.
            StandardDialog(
                title = stringResource(R.string.event_detail_download_enable_permission),
                confirmButton = stringResource(R.string.generic_dialog_button_ok),
                onConfirmButtonClick = onDismissCallback,
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                )
            )
        }
    }
}
