/*
 * Shows each video tag's event as a localized text chip in a FlowRow, which wraps chips onto new
 * lines as width runs out; the file-wide opt-in to ExperimentalLayoutApi covers these FlowRow
 * calls.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.telmera.ve.ui.component.eventList

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.model.videoDetail.VideoTagWithDetail

@Composable
fun VideoTagEventGridEventsList(
    modifier: Modifier = Modifier,
    events: List<VideoTagWithDetail>
) {
    // An empty list still emits a FlowRow with the same modifier, so any size or padding set by
    // the caller is still applied.
    if (events.isEmpty()) {
        FlowRow(modifier = modifier) {
        }
    } else {
        FlowRow(modifier = modifier) {
            events.forEach {
                // formattedString is used as a string resource id and resolved here, inside
                // composition.
                val formattedEvent = stringResource(id = it.tagEventEnum.formattedString)
                // Padding of 4dp at the end and 2dp above and below gives 4dp between neighbouring
                // chips and 4dp between wrapped rows.
                TagItemForEventsList(
                    text = formattedEvent,
                    paddingValues = PaddingValues(
                        start = 0.dp,
                        top = 2.dp,
                        end = 4.dp,
                        bottom = 2.dp
                    )
                )
            }
        }
    }
}
