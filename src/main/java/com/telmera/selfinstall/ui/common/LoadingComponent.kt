/*
 * Shows a modal loading dialog: a card with a spinner and, for a non-blank message, a small italic
 * centred label below it. Back press and outside taps do not close it, so the caller removes it by
 * no longer composing it. A themed preview renders the spinner-only form.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * The preview passes no message, so it shows only the spinner.
 */
@Composable
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
private fun LoadingComponentPreview() {
    VsiTheme {
        LoadingComponent()
    }
}

/**
 * The modifier goes to the inner Column, not the Dialog window, so caller padding or sizing lands
 * inside the card after the test tag and before the 16.dp padding.
 */
@Composable
fun LoadingComponent(modifier: Modifier = Modifier, message: String? = null) {
    Dialog(
        onDismissRequest = {
            // Do nothing to disable dismiss of Dialog when user clicked outside
        },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Card {
            Column(
                modifier = modifier
                    .testTag(LoadingDialogTag.LOADING_DIALOG_CONTENT)
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.testTag(LoadingDialogTag.CIRCULAR_PROGRESS_INDICATOR_TAG)
                )
                // A null, empty or whitespace-only message skips both the spacer and the label;
                // for example "  " leaves just the spinner.
                if (!message.isNullOrBlank()) {
                    VzcColumnSpacer.Spacer12()
                    LabelSmall(
                        textAlign = TextAlign.Center,
                        modifier = Modifier.testTag(LoadingDialogTag.LOADING_MSG_TAG),
                        fontStyle = FontStyle.Italic,
                        text = message
                    )
                }
            }
        }
    }
}
