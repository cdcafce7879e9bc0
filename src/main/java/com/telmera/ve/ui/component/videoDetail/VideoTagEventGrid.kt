/*
 * Lays out one tag item per event in a row that wraps onto new lines, each showing the text of the
 * event's string resource. Items get 2dp above and below and 4dp at the end as spacing.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.data.model.videoDetail.VideoTagWithDetail

@Composable
fun VideoTagEventGrid(
  modifier: Modifier = Modifier,
  events: List<VideoTagWithDetail>,
) {
  // An empty list still emits a FlowRow, so the caller's modifier is applied either way.
  if (events.isEmpty()) {
    FlowRow(modifier = modifier) {}
  } else {
    FlowRow(modifier = modifier) {
      events.forEach {
        val stringVal = stringResource(id = it.tagEventEnum.formattedString)
        TagItem(
          stringVal,
          PaddingValues(start = 0.dp, top = 2.dp, end = 4.dp, bottom = 2.dp))
      }
    }
  }
}
