/*
 * Shows a warning card with an error icon, a message whose text depends on the speed unit, and a
 * tertiary link button below it. The composable holds no state: speedUnit chooses which message
 * string is shown, and button clicks go straight to the caller's callback.
 */
package com.telmera.ve.ui.component.driverProfile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.ui.component.ButtonTertiary
import com.telmera.ve.ui.theme.orangeError

@Composable
fun NotAccurateMessage(
    speedUnit: SpeedUnit,
    onCameraCoveredMessageClick: () -> Unit
) {
    // The background is orangeError at 12% alpha, a light tint of the same colour used for the
    // icon.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        shape = MaterialTheme.shapes.medium,
        color = orangeError.copy(alpha = 0.12F),
    ) {
        // The test tag lets UI tests find the card. Only top padding is set here, so the button
        // sets the spacing at the bottom.
        Column(
            modifier = Modifier
                .testTag("NotAccurateMessage")
                .padding(top = 12.dp)
        ) {
            // Top alignment keeps the icon beside the first line when the message wraps, and the
            // icon's 2dp top padding lowers it to that line.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    imageVector = Icons.Rounded.Error,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 2.dp, end = 8.dp)
                        .size(18.dp),
                    tint = orangeError
                )
                // Any SpeedUnit other than Kph falls through to the miles string, including any
                // value added to the enum later.
                Text(
                    text = if (speedUnit == SpeedUnit.Kph) stringResource(id = R.string.driver_profile_not_accurate_message_kph)
                    else stringResource(id = R.string.driver_profile_not_accurate_message_miles),
                    modifier = Modifier.padding(end = 0.dp), style = MaterialTheme.typography.bodyLarge
                )
            }
            // The button is tagged separately so tests can click the link apart from the card, and
            // its 30dp horizontal padding sets it in further than the 12dp message row.
            ButtonTertiary(
                onClick = { onCameraCoveredMessageClick() },
                modifier = Modifier.padding(horizontal = 30.dp).testTag("NotAccurateMessageLink")
            ) {
                Text(text = stringResource(id = R.string.driver_profile_not_accurate_message_link))
            }
        }
    }
}
