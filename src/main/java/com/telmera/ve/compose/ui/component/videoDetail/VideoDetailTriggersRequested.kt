/*
 * Shows a "triggered by" heading with a requested-classification badge on the same row, then a
 * description text below it, all from string resources. The Column fills the width and stacks the
 * row above the description from the top-left edge. The container and the description each carry
 * their own test tag, so UI tests can find either one on its own.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.AnalysisItem

@Composable
fun VideoDetailTriggersRequested() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("VideoDetailTriggersRequested")
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.event_detail_heading_triggered_by),
                modifier = Modifier.padding(start = 16.dp),
                style = MaterialTheme.typography.body2
            )

            // Weight 1f takes all width the heading and badge leave over, which pushes the
            // AnalysisItem to the end edge; without it the badge would sit right after the heading
            // text.
            Spacer(modifier = Modifier.weight(1f))

            // The badge uses the theme's primaryVariant color and 16dp padding on every side,
            // which also sets the row's height around the centered heading.
            AnalysisItem(
                text = stringResource(id = R.string.event_classification_requested),
                color = MaterialTheme.colors.primaryVariant,
                modifier = Modifier.padding(16.dp)
            )
        }

        // Horizontal padding here is 12dp, while the heading above is inset 16dp, so the
        // description starts 4dp further left than the heading.
        Text(
            text = stringResource(id = R.string.event_classification_requested_description),
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 16.dp)
                .testTag("VideoDetailTriggersRequestedDescription"),
            style = MaterialTheme.typography.body1
        )
    }
}
