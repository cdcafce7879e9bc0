/*
 * Renders the header of a video detail view for one event: a row with a star toggle and the
 * vehicle name, then the event's local time and date, an optional camera-covered notice, and
 * either a download button or a divider. It keeps no state of its own. Starred, download and
 * message flags come in as parameters, and taps go back through callbacks, so the caller must
 * change isStarred for the star to change. The children are emitted without a wrapping container,
 * so they stack according to the layout the caller places this in.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.data.model.Event
import com.telmera.ve.domain.access.VideoHostTypeEnum
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.ui.component.ButtonSecondary
import com.telmera.ve.ui.component.InlineMessage
import com.telmera.ve.ui.model.EnumCameraCovered
import com.telmera.ve.ui.theme.onBackgroundVariantGray
import com.telmera.ve.ui.theme.yellowStar

@Composable
fun VideoDetailHeader(
    isStarred: Boolean,
    currentEvent: Event,
    showCameraCoveredMessage: EnumCameraCovered,
    onCameraCoveredMessageClick: () -> Unit,
    onStarClick: () -> Unit,
    downloadEnabled: Boolean,
    onDownloadButtonClick: () -> Unit,
    userType: VideoHostTypeEnum
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        IconButton(
            modifier = Modifier
                .padding(0.dp)
                .testTag("VideoDetailHeaderStarButton"),
            onClick = { onStarClick() }
        ) {
            // Both the image and the tint depend only on isStarred. With contentDescription null,
            // the button has no spoken label.
            Icon(
                imageVector = if (isStarred) Icons.Filled.Star else Icons.Filled.StarBorder,
                contentDescription = null,
                tint = if (isStarred) {
                    yellowStar
                } else {
                    MaterialTheme.colorScheme.onBackground
                }
            )
        }

        Text(
            modifier = Modifier.testTag("VideoDetailHeaderVehicleName"),
            text = currentEvent.vehicle.name ?: "",
            style = MaterialTheme.typography.titleLarge
        )
    }
    Text(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 6.dp
            )
            .testTag("VideoDetailHeaderLocalTime"),
        text = DateTimeStringUtils.getLocalTimeStringFromUtcTimeString(
            currentEvent.timeUtc.orEmpty()
        ),
        color = onBackgroundVariantGray,
        style = MaterialTheme.typography.titleMedium
    )
    Text(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTag("VideoDetailHeaderDate"),
        text = DateTimeStringUtils.getDayDateMonthString(
            currentEvent.timeUtc.orEmpty()
        ),
        color = onBackgroundVariantGray,
        style = MaterialTheme.typography.titleMedium
    )

    // Every value other than False shows the notice, so all other EnumCameraCovered cases look the
    // same here.
    if (showCameraCoveredMessage != EnumCameraCovered.False) {
        InlineMessage(
            text = AnnotatedString.fromHtml(
                stringResource(R.string.camera_covered_message)
            ),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("CameraCoveredMessage")
                .padding(start = (16.dp), top = (8.dp), end = (16.dp)),
            onClick = onCameraCoveredMessageClick
        )
    }

    // Drivers never get the download button, and a divider with 16dp padding takes its place.
    // Every other user type sees the button.
    if (userType != VideoHostTypeEnum.Driver) {
        ButtonSecondary(
            onClick = { onDownloadButtonClick() },
            modifier = Modifier
                .testTag("VideoDetailHeaderDownloadButton")
                .fillMaxWidth()
                .padding(start = (16.dp), top = (16.dp), end = (16.dp)),
            enabled = downloadEnabled
        ) {
            Text(text = stringResource(id = R.string.download_video))
        }
    } else {
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
        )
    }
}
