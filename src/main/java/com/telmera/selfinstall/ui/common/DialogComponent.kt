/*
 * Draws a Material 3 alert dialog with a title, a description, a confirm button and an optional
 * dismiss button, each tagged with a constant from DialogComponentTag for UI tests.
 * DialogComponent passes the caller's button callbacks straight through and wraps the system
 * dismiss request in a one-shot guard. The private DialogButton gives both buttons the same height
 * and colours. Two previews show the one-button and two-button layouts.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.telmera.composeComponents.components.buttons.VzcTextButton
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * canDismiss only turns back-press and outside-tap dismissal on or off through DialogProperties.
 * The dialog does not hide itself, so the caller must stop composing it from onConfirmAction,
 * onDismissAction or onDismiss.
 */
@Composable
fun DialogComponent(
    modifier: Modifier = Modifier,
    canDismiss: Boolean = true,
    title: String,
    description: String,
    confirmActionTitle: String,
    dismissActionTitle: String? = null,
    onConfirmAction: () -> Unit,
    onDismissAction: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // Guards against onDismiss being delivered more than once
    val isDismissing = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = {
            if (!isDismissing.value) {
                // The flag is set before onDismiss runs, so repeated back presses or outside taps
                // reach onDismiss once while this composition keeps the remembered state. The
                // button callbacks are not guarded by it.
                isDismissing.value = true
                onDismiss()
            }
        },
        confirmButton = {
            DialogButton(
                modifier = Modifier.testTag(DialogComponentTag.DIALOG_CONFIRM_BUTTON),
                text = confirmActionTitle,
                onClick = {
                    onConfirmAction()
                },
            )
        },
        modifier = modifier.testTag(DialogComponentTag.DIALOG_COMPONENT),
        dismissButton = {
            if (dismissActionTitle != null) {
                // When dismissActionTitle is null, no dismiss button is drawn and onDismissAction
                // cannot be triggered from the dialog.
                DialogButton(
                    modifier = Modifier.testTag(DialogComponentTag.DIALOG_DISMISS_BUTTON),
                    text = dismissActionTitle,
                    onClick = {
                        onDismissAction()
                    },
                )
            }
        },
        title = { HeadlineSmall(title, modifier = Modifier.testTag(DialogComponentTag.DIALOG_TITLE)) },
        text = {
            BodyMedium(
                text = description,
                modifier = Modifier.testTag(tag = DialogComponentTag.DIALOG_DESCRIPTION),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        },
        properties = DialogProperties(
            dismissOnBackPress = canDismiss,
            dismissOnClickOutside = canDismiss,
        ),
    )
}

/**
 * Both callers leave enabled at true. When it is false, the label uses the primary colour at 0.38
 * alpha.
 */
@Composable
private fun DialogButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    VzcTextButton(
        onClick = onClick,
        modifier = modifier.height(40.dp),
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(
            contentColor = MaterialTheme.colorScheme.primary,
            disabledContentColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.38f),
        ),
    ) {
        LabelLarge(
            text = text,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * Uses the default null dismissActionTitle, so only the confirm button appears.
 */
@ExhaustivePreview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun DialogSingleComponentPreview() {
    VsiTheme {
        DialogComponent(
            title = "Are you sure?",
            description = "This action cannot be undone.",
            confirmActionTitle = "Confirm",
            onConfirmAction = {},
        )
    }
}

/**
 * Sets dismissActionTitle, so the Cancel button is drawn beside Confirm.
 */
@ExhaustivePreview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun DialogDoubleComponentPreview() {
    VsiTheme {
        DialogComponent(
            title = "Are you sure?",
            description = "This action cannot be undone.",
            confirmActionTitle = "Confirm",
            dismissActionTitle = "Cancel",
            onConfirmAction = {},
            onDismissAction = {},
        )
    }
}
