/*
 * Shows a generic error dialog with a single retry button by filling StandardDialog with fixed
 * strings; the caller passes the retry and dismiss callbacks, which both default to doing nothing.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.telmera.ve.R

@Composable
fun NoNetworkDialog(
    onClick: () -> Unit = { },
    onDismiss: () -> Unit = { }
) {
    StandardDialog(
        title = stringResource(id = R.string.generic_error_dialog_title),
        message = stringResource(id = R.string.generic_error_string_category_list_view),
        primaryButtonText = stringResource(id = R.string.label_retry),
        primaryButtonAction = onClick,
        onDismiss = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
    )
}
