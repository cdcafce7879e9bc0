/*
 * Renders the event activity section of a video detail screen as a Compose column, with a heading,
 * a full-width add-comment button that forwards clicks to the caller, and then the activity
 * entries. Each entry's activityTypeId is mapped through EventActivityTypeEnum.getFromId and sent
 * to a type-specific composable, while some types draw nothing. Entries appear in the order given,
 * with no sorting.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.data.model.videoDetail.EventActivityEntry
import com.telmera.ve.data.model.videoDetail.EventActivityTypeEnum
import com.telmera.ve.ui.component.ButtonSecondary

@Composable
fun VideoDetailEventActivity(
    events: List<EventActivityEntry>,
    onAddCommentButtonClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.event_detail_heading_event_activity),
                style = MaterialTheme.typography.titleMedium
            )
        }
        // The test tag lets UI tests find this button, and the vertical padding after fillMaxWidth
        // puts 12dp above and below it.
        ButtonSecondary(
            onClick = { onAddCommentButtonClick() },
            modifier = Modifier
                .testTag("VideoDetailEventActivityCommentButton")
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            content = {
                Text(text = stringResource(R.string.event_action_add_comment))
            }
        )
        Column {
            // The entries sit in a plain Column with forEach, so every entry is composed at once
            // rather than lazily, and a long list composes all of them.
            events.forEach { event ->
                when (EventActivityTypeEnum.getFromId(event.activityTypeId)) {
                    EventActivityTypeEnum.Note -> {
                        EventActivityNote(
                            event
                        )
                    }

                    EventActivityTypeEnum.CoachingStatus -> {
                        EventActivityCoachingStatus(
                            event
                        )
                    }

                    EventActivityTypeEnum.VideoWatched -> {
                        // Watched and downloaded entries share EventActivityGenericMessage and
                        // differ only in the string shown beside the entry.
                        EventActivityGenericMessage(
                            event,
                            stringResource(R.string.event_activity_first_watched)
                        )
                    }

                    // Starred entries render nothing, so they take no space in the list.
                    EventActivityTypeEnum.VideoStarred -> {
                    }

                    EventActivityTypeEnum.VideoDownloaded -> {
                        EventActivityGenericMessage(
                            event,
                            stringResource(R.string.event_activity_downloaded)
                        )
                    }

                    // The check compares the raw activityData string exactly, so a null payload or
                    // one with other key order, spacing or casing shows nothing.
                    EventActivityTypeEnum.EventDismissed -> {
                        // Only shown when the dismissal flag changed from false to true
                        if (event.activityData?.value == "{\"old\":\"False\",\"new\":\"True\"}") {
                            EventActivityGenericMessage(
                                event,
                                stringResource(R.string.event_activity_event_excluded)
                            )
                        }
                    }

                    EventActivityTypeEnum.ClassificationUpdated -> {
                        EventActivityClassificationUpdated(
                            event
                        )
                    }

                    else -> {}
                }
            }
        }

        // Adds a fixed 20dp gap below the list, after the last entry or after the button when the
        // list is empty.
        Spacer(modifier = Modifier.size(20.dp))
    }
}
