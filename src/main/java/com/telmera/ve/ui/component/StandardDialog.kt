package com.telmera.ve.ui.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.window.DialogProperties

/**
 * The app's alert dialog: a title, an optional message, a confirm button and, when
 * [dismissButton] is given, a button that dismisses it.
 */
@Composable
fun StandardDialog(
    title: String,
    message: String? = null,
    confirmButton: String,
    onConfirmButtonClick: () -> Unit,
    onDismissRequest: () -> Unit = {},
    dismissButton: String? = null,
    properties: DialogProperties = DialogProperties(),
) {
    // The dismiss button calls onDismissRequest, so it runs the same callback as a tap outside or
    // back. A null message or dismissButton leaves that slot out completely rather than showing it
    // empty.
    AlertDialog(
        modifier = Modifier.testTag("StandardDialog"),
        onDismissRequest = onDismissRequest,
        title = { Text(title) },
        text = message?.let { { Text(it) } },
        confirmButton = { TextButton(onClick = onConfirmButtonClick) { Text(confirmButton) } },
        dismissButton = dismissButton?.let { { TextButton(onClick = onDismissRequest) { Text(it) } } },
        properties = properties,
    )
}
