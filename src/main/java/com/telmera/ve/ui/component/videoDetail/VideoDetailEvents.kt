/*
 * Shows an events section for a video: a heading row with an info button, followed by a grid of
 * tag events. The composable holds no state of its own; it draws the list the caller passes in and
 * reports info taps through a callback, so the caller owns both the data and the response.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.data.model.videoDetail.VideoTagWithDetail

/**
 * Recomposes whenever the caller supplies a new event list or callback.
 */
@Composable
fun VideoDetailEvents(
    currentTagEvents: List<VideoTagWithDetail>,
    onInfoClick: () -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading and the info button sit side by side, vertically centred on each other.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The test tags on the heading and the button let UI tests find these nodes.
            Text(
                text = stringResource(id = R.string.event_detail_heading_events),
                modifier = Modifier.testTag("VideoDetailEventsText"),
                style = MaterialTheme.typography.titleMedium
            )

            IconButton(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .testTag("VideoDetailEventsInfoButton"),
                onClick = {
                    onInfoClick()
                }
            ) {
                Icon(imageVector = Icons.Filled.Info, contentDescription = null)
            }
        }

        // Both branches render VideoTagEventGrid, so the grid always appears below the heading; an
        // empty input is passed on as a new empty list.
        if (currentTagEvents.isNotEmpty()) {
            VideoTagEventGrid(events = currentTagEvents)
        } else {
            VideoTagEventGrid(events = emptyList())
        }
    }
}
