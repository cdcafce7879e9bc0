/*
 * Renders the driver section of a video detail screen as one column: a heading, then either the
 * assigned driver's name or an unassigned notice with a bold name and a learn-more link, then an
 * optional phone button and an optional profile button. It holds no state of its own. What appears
 * depends only on isAssigned, showProfileButton and whether driverPhone is null, and every action
 * goes back to the caller through a click lambda.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.ui.component.ButtonSecondary
import com.telmera.ve.ui.component.ButtonTertiary

/**
 * Each argument maps directly to which rows are drawn, so the section changes only when it is
 * recomposed with new values.
 */
@Composable
fun VideoDetailDriver(
    driverName: String?,
    driverPhone: String?,
    unassignedName: String?,
    onPhoneClick: () -> Unit,
    isAssigned: Boolean,
    showProfileButton: Boolean,
    onDriverProfileButtonClick: () -> Unit,
    onDriverUnassignedLearnMoreClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("VideoDetailDriverText"),
            text = stringResource(id = R.string.event_detail_heading_driver),
            style = MaterialTheme.typography.titleMedium
        )

        // isAssigned picks exactly one of the two branches. driverName is read only here and falls
        // back to empty text when null, so the name row keeps its padding even with no name.
        if (isAssigned) {
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 4.dp)
                    .testTag("VideoDetailDriverName"),
                text = driverName ?: "",
                style = MaterialTheme.typography.bodyLarge
            )
        } else {
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .testTag("VideoDetailDriverUnassigned"),
                text = buildAnnotatedString {
                    // The sentence joins the before text, a space, the bold unassignedName,
                    // another space and the after text. With unassignedName "X", only "X" is bold
                    // and the surrounding resource strings keep the body style.
                    append(stringResource(id = R.string.event_details_driver_unassigned_before))
                    append(" ")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(unassignedName)
                    }
                    append(" ")
                    append(stringResource(id = R.string.event_details_driver_unassigned_after))
                }, style = MaterialTheme.typography.bodyLarge
            )
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("VideoDetailDriverUnassignedMessage"),
                text = stringResource(id = R.string.event_details_assign_driver_message),
                style = MaterialTheme.typography.bodyLarge
            )

            // The learn-more link exists only in the unassigned branch, and its click is forwarded
            // with no arguments.
            ButtonTertiary(
                onClick = { onDriverUnassignedLearnMoreClick() },
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .testTag("VideoDetailDriverUnassignedMessageLearnMore"),
            ) {
                Text(text = stringResource(id = R.string.event_details_learn_more_link))
            }
        }

        // The phone button shows in both branches whenever driverPhone is non-null. The number is
        // its label, but the click passes nothing back, so the caller must already know which
        // number to use.
        driverPhone?.let {
            ButtonTertiary(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .testTag("VideoDetailDriverPhoneButton"),
                onClick = { onPhoneClick() },
            ) {
                Text(
                    text = it,
                    modifier = Modifier.testTag("VideoDetailDriverPhoneText"),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.tertiary
                )
            }
        }

        // showProfileButton controls whether the button is shown and isAssigned controls whether
        // it is enabled, so an unassigned driver can see the button but not press it. Padding
        // comes after fillMaxWidth, so the insets shrink the button within the full width.
        if (showProfileButton) {
            ButtonSecondary(
                onClick = { onDriverProfileButtonClick() },
                modifier = Modifier
                    .testTag("VideoDetailDriverProfileButton")
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                enabled = isAssigned
            ) {
                Text(text = stringResource(id = R.string.event_details_view_driver_profile_button))
            }
        }
    }
}
