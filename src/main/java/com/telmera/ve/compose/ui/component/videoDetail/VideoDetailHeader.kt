/*
 * Draws the header of a video detail view for one Event: a row with a star toggle and the vehicle
 * name, then time and date lines, then a full-width download button. The composable keeps no state
 * of its own. The starred look comes only from isStarred, and taps are passed out through
 * onStarClick and onDownloadButtonClick, so the caller must update isStarred for the icon to
 * change. The Row, both Texts and the button are emitted side by side into the caller's layout, so
 * whether they stack vertically depends on the parent.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.ButtonSecondary
import com.telmera.ve.compose.ui.theme.onBackgroundVariantGray
import com.telmera.ve.compose.ui.theme.yellowStar
import com.telmera.ve.model.Event
import com.telmera.ve.ui.utils.getDayDateMonthString
import com.telmera.ve.ui.utils.getLocalTimeStringFromUtcTimeString

@Suppress("LongMethod")
@Composable
fun VideoDetailHeader(
    isStarred: Boolean,
    currentEvent: Event,
    onStarClick: () -> Unit,
    onDownloadButtonClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tapping only reports the click. The icon stays as it is until a recomposition brings a
        // new isStarred.
        IconButton(
            onClick = {
                onStarClick()
            },
            modifier = Modifier
                .padding(0.dp)
                .testTag("VideoDetailHeaderStarButton")
        ) {
            // Both the icon shape and its tint switch on isStarred: a filled star in yellowStar
            // when true, an outlined star in the theme's onBackground colour when false.
            Icon(
                imageVector = if (isStarred) {
                    Icons.Filled.Star
                } else {
                    Icons.Filled.StarBorder
                },
                contentDescription = "VideoDetailHeaderStarIcon",
                tint = if (isStarred) {
                    yellowStar
                } else {
                    MaterialTheme.colors.onBackground
                }
            )
        }
        Text(
            text = currentEvent.vehicle.name,
            modifier = Modifier.testTag("VideoDetailHeaderVehicleName"),
            style = MaterialTheme.typography.h6
        )
    }
    // The time and date lines are both formatted from the same currentEvent.timeUtc value. The
    // time line's bottom padding of 6dp separates it from the date.
    Text(
        text = getLocalTimeStringFromUtcTimeString(currentEvent.timeUtc),
        modifier = Modifier
            .padding(start = 16.dp, bottom = 6.dp)
            .testTag("VideoDetailHeaderLocalTime"),
        color = onBackgroundVariantGray,
        style = MaterialTheme.typography.subtitle1
    )
    // The 16dp horizontal padding matches the time line's 16dp start, so both lines align on the
    // left.
    Text(
        text = getDayDateMonthString(currentEvent.timeUtc),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTag("VideoDetailHeaderDate"),
        color = onBackgroundVariantGray,
        style = MaterialTheme.typography.subtitle1
    )
    // enabled is !currentEvent.expired, so for an expired event the button is passed enabled =
    // false.
    ButtonSecondary(
        { onDownloadButtonClick() },
        Modifier
            .testTag("VideoDetailHeaderDownloadButton")
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        enabled = !currentEvent.expired
    ) {
        // Lays out the download icon and label in a row with an 8dp spacer between them.
        Row {
            Icon(
                painter = painterResource(R.drawable.ic_download_icon),
                contentDescription = stringResource(R.string.video_detail_menu_button)
            )
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = stringResource(R.string.VideoDetailHeaderDownloadButtonText),
                modifier = Modifier.testTag("VideoDetailHeaderDownloadButtonText")
            )
        }
    }
}
