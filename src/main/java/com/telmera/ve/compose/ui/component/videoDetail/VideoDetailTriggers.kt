/*
 * Renders a "triggered by" section: a heading row with an info button that reports taps to the
 * caller, then a tag grid showing the trigger's label. A null trigger still draws the grid, only
 * with no tags, so the section keeps its structure.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.domain.videoDetail.model.TagEventEnum

@Composable
internal fun VideoDetailTriggers(
    trigger: TagEventEnum?,
    onInfoClick: () -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.Start,
            Alignment.CenterVertically
        ) {
            // The test tags on the heading and on the button let UI tests find these nodes.
            Text(
                modifier = Modifier.testTag("VideoDetailTriggersTitle"),
                text = stringResource(id = R.string.event_detail_heading_triggered_by),
                style = MaterialTheme.typography.body2
            )
            // Each tap calls onInfoClick. The composable keeps no state of its own.
            IconButton(
                onClick = { onInfoClick() },
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .testTag("VideoDetailTriggersInfoButton"),
            ) {
                videoDetailInfoIcon()
            }
        }

        // formattedString is passed to stringResource as a resource id, so it becomes a one-item
        // list with the localized label. A null trigger takes the run branch instead.
        trigger?.let {
            TagGrid(tags = listOf(stringResource(id = trigger.formattedString)))
        }
            ?: run { TagGrid(tags = emptyList()) }
    }
}
