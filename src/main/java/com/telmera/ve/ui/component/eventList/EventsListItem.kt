/*
 * Builds one clickable card of the events list: a full-width, 1.6:1 black surface that reports the
 * event's id and classification when tapped and hands star, highlight, user type and tag data down
 * to the inner content composable.
 */
package com.telmera.ve.ui.component.eventList

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.telmera.ve.data.model.Event
import com.telmera.ve.data.model.videoDetail.TagEventEnum
import com.telmera.ve.domain.access.VideoHostTypeEnum

@Composable
fun EventsListItem(
    event: Event,
    isStarred: Boolean,
    usableTagForSubscription: List<TagEventEnum>,
    onClickOnItem: (String, Int) -> Unit,
    onClickOnStar: (Event, (Boolean) -> Unit) -> Unit,
    isHighlighted: Boolean = false,
    userType: VideoHostTypeEnum
) {
    // Height follows width, so a card 320 dp wide is 200 dp tall.
    val modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1.6f)
        .testTag("EventsListItem")

    // Keyed on the event and the callback, so a recomposition with the same pair reuses this
    // lambda instead of building a new click handler; the id is passed on as text.
    val onClick = remember(event, onClickOnItem) {
        { onClickOnItem(event.id.toString(), event.classification) }
    }

    Surface(
        modifier = modifier.clickable(onClick = onClick),
        shape = MaterialTheme.shapes.medium,
        color = Color.Black
    ) {
        EventsListItemContent(
            event,
            isHighlighted,
            onClickOnStar,
            userType,
            isStarred,
            usableTagForSubscription
        )
    }
}
