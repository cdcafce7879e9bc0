/*
 * Shows each tag event as a small label in a StaggeredGridCustom, using one TagItemForEventsList
 * per event, with its text taken from the string resource of the event's tagEventEnum.
 */
package com.telmera.ve.compose.ui.component.eventList

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.compose.domain.videoDetail.model.VideoTagWithDetail
import com.telmera.ve.compose.ui.component.StaggeredGridCustom

@Composable
fun VideoTagEventGridEventsList(
    modifier: Modifier = Modifier,
    events: List<VideoTagWithDetail>,
) {
    // An empty list still emits the grid with the given modifier, only without children.
    if (events.isEmpty()) {
        StaggeredGridCustom(
            modifier = modifier
        ) {
        }
    } else {
        StaggeredGridCustom(
            modifier = modifier,
        ) {
            // Labels keep the list's order; each gets 4dp end and 2dp vertical padding, none at
            // the start.
            events.forEach { eventListItem ->
                TagItemForEventsList(
                    stringResource(id = eventListItem.tagEventEnum.formattedString),
                    PaddingValues(start = 0.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
                )
            }
        }
    }
}
