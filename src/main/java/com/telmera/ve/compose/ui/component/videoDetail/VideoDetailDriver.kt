/*
 * Renders a driver section as a top-aligned, full-width column. It shows a localized heading, then
 * the driver's name, then, only when a phone number is supplied, a button that displays the number
 * and forwards taps to the caller's callback.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.ButtonTertiary

@Composable
fun VideoDetailDriver(
    driverName: String,
    driverPhone: String?,
    onPhoneClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading has no vertical padding; the 12dp top padding on the name below sets the gap
        // between them.
        Text(
            stringResource(R.string.event_detail_heading_driver),
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 0.dp
                )
                .testTag("VideoDetailDriverText"),
            style = MaterialTheme.typography.body2
        )
        // The 16dp start and end padding match the heading's horizontal padding, so both texts
        // share one left edge.
        Text(
            driverName,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 4.dp
                )
                .testTag("VideoDetailDriverName"),
            style = MaterialTheme.typography.body1
        )
        // A null phone leaves out the button and its padding entirely.
        if (driverPhone != null) {
            // Keyed on onPhoneClick, remember keeps one wrapper lambda across recompositions until
            // the caller passes a different callback; 8dp horizontal padding is half the texts'
            // 16dp.
            ButtonTertiary(
                onClick = remember(onPhoneClick) { { onPhoneClick() } },
                modifier = Modifier
                    .padding(
                        horizontal = 8.dp, vertical = 0.dp
                    )
                    .testTag("VideoDetailDriverPhoneButton")
            ) {
                // The primaryVariant colour sets the number apart from the name, which uses the
                // same body1 style.
                Text(
                    driverPhone,
                    modifier = Modifier.testTag("VideoDetailDriverPhoneText"),
                    color = MaterialTheme.colors.primaryVariant,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
