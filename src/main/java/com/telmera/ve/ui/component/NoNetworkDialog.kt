/*
 * Wraps StandardDialog with a generic error title, a message and a retry button wired to onRetry.
 * The dialog can be dismissed by back press but not by tapping outside. Both callbacks default to
 * doing nothing.
 */
package com.telmera.ve.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties

import com.telmera.ve.R

@Composable
fun NoNetworkDialog(onRetry: () -> Unit = {}, onDismiss: () -> Unit = {}) {
    StandardDialog(
        title = stringResource(id = R.string.generic_error_dialog_title),
        message = stringResource(id = R.string.generic_error_string_category_list_view),
        confirmButton = stringResource(id = R.string.label_retry),
        onConfirmButtonClick = onRetry,
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
    )
}
