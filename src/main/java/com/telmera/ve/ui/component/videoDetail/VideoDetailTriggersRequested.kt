/*
 * Shows the "triggered by" section of a video detail screen. A heading row puts the heading text
 * at the start and an AnalysisItem at the end, and a body paragraph sits below it. It takes no
 * parameters, so all text comes from string resources. Test tags on the column and on the
 * description let UI tests find them.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.ui.component.AnalysisItem

@Composable
fun VideoDetailTriggersRequested() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("VideoDetailTriggersRequested"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.event_detail_heading_triggered_by),
                modifier = Modifier.padding(start = 16.dp),
                style = MaterialTheme.typography.titleMedium
            )
            // A weight of 1f makes the spacer take all the width the heading and AnalysisItem
            // leave over, which pushes the AnalysisItem to the end edge of the row.
            Spacer(modifier = Modifier.weight(1f))

            // The tertiary theme colour is passed in here. The 16dp padding on every side keeps
            // the item clear of the row's end edge.
            AnalysisItem(
                title = stringResource(R.string.event_classification_requested),
                color = MaterialTheme.colorScheme.tertiary,
                modifier = Modifier.padding(16.dp)
            )
        }
        // The 12dp horizontal inset is smaller than the heading's 16dp start padding, so the
        // paragraph begins slightly left of the heading text.
        Text(
            text = stringResource(R.string.event_classification_requested_description),
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 16.dp)
                .testTag("VideoDetailTriggersRequestedDescription"),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
