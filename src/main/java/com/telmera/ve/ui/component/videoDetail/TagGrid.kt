/*
 * Lays out topic strings as wrapping rows of outlined pill tags, one TagItem per topic; the
 * file-level opt-in covers the experimental FlowRow API.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TagGrid(
    modifier: Modifier = Modifier,
    topics: List<String>
) {
    // An empty list still emits an empty FlowRow, so the caller's modifier applies either way.
    if (topics.isEmpty()) {
        FlowRow(modifier = modifier) {}
    } else {
        FlowRow(
            modifier = modifier
        ) {
            topics.forEach { text ->
                TagItem(text = text, paddingValues = PaddingValues(start = 0.dp, top = 2.dp, end = 4.dp, bottom = 2.dp))
            }
        }
    }
}
