/*
 * Lays out topic strings as TagItem chips inside StaggeredGridCustom, which also receives the
 * caller's modifier.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telmera.ve.compose.ui.component.StaggeredGridCustom

@Composable
fun TagGrid(modifier: Modifier = Modifier, topics: List<String>) {
    // With no topics the grid is still composed with the caller's modifier, just without any
    // children.
    if (topics.isEmpty()) {
        StaggeredGridCustom(modifier = modifier) {
            // Grid without items
        }
    } else {
        StaggeredGridCustom(modifier = modifier) {
            topics.forEach {
                // Each chip gets no start padding and 4dp at its end, leaving a 4dp gap after it;
                // onClick is not passed, so taps do nothing.
                TagItem(
                    text = it,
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
