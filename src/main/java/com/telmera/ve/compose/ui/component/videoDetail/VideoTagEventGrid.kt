/*
 * Lays out one TagItem per VideoTagWithDetail in a StaggeredGridCustom, each labeled by the string
 * resource of its tagEventEnum's formattedString.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.compose.domain.videoDetail.model.VideoTagWithDetail
import com.telmera.ve.compose.ui.component.StaggeredGridCustom

@Composable
fun VideoTagEventGrid(
    modifier: Modifier = Modifier,
    events: List<VideoTagWithDetail>
) {
    // An empty list still composes the grid with no children, so the modifier is applied either
    // way.
    if (events.isEmpty())
        StaggeredGridCustom(modifier = modifier) {}
    else
        StaggeredGridCustom(modifier = modifier) {
            events.forEach {
                // PaddingValues order is start, top, end, bottom: two adjacent tags get 4dp
                // between them, and stacked tags get 2 + 2 = 4dp.
                TagItem(
                    stringResource(id = it.tagEventEnum.formattedString),
                    PaddingValues(0.dp, 2.dp, 4.dp, 2.dp)
                )
            }
        }
}
