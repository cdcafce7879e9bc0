/*
 * Shows a modal error dialog with a headline title and two or three text buttons, and the layout
 * depends on one flag. With the skip option off, dismiss and confirm sit side by side at the right
 * end of a row. With it on, confirm, skip and dismiss are stacked in a centered column in that
 * order. Each button only forwards its click to a lambda from the caller, and outside dismissal
 * goes through a separate callback, so the dialog holds no state and the caller decides when to
 * stop showing it.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.telmera.composeComponents.components.buttons.VzcTextButton
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.components.VzcColumnSpacer
import com.telmera.selfinstall.ui.space24
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Uses every default, so the title and labels come from string resources, all callbacks do
 * nothing, and the two-button row is shown.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun GenericErrorDialogPreview() {
    StackedErrorDialog()
}

/**
 * Only the flag differs from the other preview, so this one shows the stacked three-button column
 * with the resource labels.
 */
@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun ErrorDialogSkipPreview() {
    StackedErrorDialog(
        showSkipOption = true,
    )
}

/**
 * A composable representing a generic error dialog. When [showSkipOption] is set,
 * the confirm, skip and dismiss buttons are stacked vertically.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StackedErrorDialog(
    title: String = stringResource(id = R.string.alert_error_message),
    confirmButtonText: String = stringResource(id = R.string.try_again),
    dismissButtonText: String = stringResource(id = R.string.cancel_label),
    skipButtonText: String = stringResource(id = R.string.skip_step),
    onDismissButtonClicked: () -> Unit = {},
    onDismissRequested: () -> Unit = {},
    onConfirmButtonClicked: () -> Unit = {},
    onSkipButtonClicked: () -> Unit = {},
    showSkipOption: Boolean = false,
) {
    VsiTheme {
        Surface {
            // onDismissRequest is separate from the dismiss button's callback, so a caller that
            // wants both the dismiss button and an outside dismissal to close the dialog must
            // handle both lambdas. With the no-op defaults, nothing closes the dialog.
            BasicAlertDialog(
                onDismissRequest = onDismissRequested,
                modifier = Modifier
                    .testTag("generic_error_dialog_content")
                    .wrapContentHeight(),
            ) {
                // The card's corner radius uses the same space24 value as the column's horizontal
                // padding below.
                Card(
                    shape = RoundedCornerShape(space24),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                    ),
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = space24),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The 24 top spacer, the 16 spacer under the title and the 16 bottom
                        // spacer surround every button layout, so only the button block changes
                        // between the two branches.
                        VzcColumnSpacer.Spacer24()

                        HeadlineSmall(
                            modifier = Modifier.testTag("generic_error_title_tag"),
                            text = title,
                        )

                        VzcColumnSpacer.Spacer16()

                        // Only one branch is composed at a time. That is why the confirm and
                        // dismiss tags can be the same in both branches without clashing, and a
                        // test can find them by the same tag in either layout.
                        if (showSkipOption) {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // Placed first, so in the stacked layout the confirm button is on
                                // top.
                                VzcTextButton(
                                    onClick = onConfirmButtonClicked,
                                    modifier = Modifier.testTag("generic_confirm_button_tag"),
                                ) {
                                    Text(
                                        text = confirmButtonText,
                                        color = MaterialTheme.colorScheme.primary,
                                        modifier = Modifier.testTag("generic_confirm_button_text_tag")
                                    )
                                }

                                // This button exists only in this branch, so onSkipButtonClicked
                                // can only be triggered when showSkipOption is true.
                                // skipButtonText is otherwise unused.
                                VzcTextButton(
                                    onClick = onSkipButtonClicked,
                                    modifier = Modifier.testTag("generic_skip_button_tag"),
                                ) {
                                    Text(
                                        text = skipButtonText,
                                        color = MaterialTheme.colorScheme.primary,
                                        modifier = Modifier.testTag("generic_skip_button_text_tag")
                                    )
                                }

                                // Composed last, so in the stacked layout dismiss sits at the
                                // bottom. In the row branch it comes first instead.
                                VzcTextButton(
                                    onClick = onDismissButtonClicked,
                                    modifier = Modifier.testTag("generic_dismiss_button_tag"),
                                ) {
                                    Text(
                                        text = dismissButtonText,
                                        color = MaterialTheme.colorScheme.primary,
                                        modifier = Modifier.testTag("generic_dismiss_button_text_tag")
                                    )
                                }
                            }
                        } else {
                            // Arrangement.End packs both buttons against the right edge of the
                            // full-width row. Because dismiss is composed first, it ends up to the
                            // left of confirm.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.Top,
                            ) {
                                VzcTextButton(
                                    onClick = onDismissButtonClicked,
                                    modifier = Modifier.testTag("generic_dismiss_button_tag"),
                                ) {
                                    Text(
                                        text = dismissButtonText,
                                        color = MaterialTheme.colorScheme.primary,
                                        modifier = Modifier.testTag("generic_dismiss_button_text_tag")
                                    )
                                }

                                // Composed after dismiss, so confirm is the rightmost button in
                                // the row.
                                VzcTextButton(
                                    onClick = onConfirmButtonClicked,
                                    modifier = Modifier.testTag("generic_confirm_button_tag"),
                                ) {
                                    Text(
                                        text = confirmButtonText,
                                        color = MaterialTheme.colorScheme.primary,
                                        modifier = Modifier.testTag("generic_confirm_button_text_tag")
                                    )
                                }
                            }
                        }

                        // Bottom margin under the buttons. The card has no vertical padding of its
                        // own, so this spacer keeps the buttons off the card's lower edge.
                        VzcColumnSpacer.Spacer16()
                    }
                }
            }
        }
    }
}
