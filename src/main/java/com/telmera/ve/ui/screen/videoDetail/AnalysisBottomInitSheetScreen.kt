/*
 * Shows the analysis bottom sheet as a full-width column: an optional classification item, a
 * title, a body text and a help link, each tagged for UI tests. The classification string is
 * parsed as an integer and mapped through EventUtils before it is shown. The help link gets a
 * lambda that builds the analysis anchor URL from its argument's state.
 */
package com.telmera.ve.ui.screen.videoDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.telmera.ve.domain.utils.EventUtils
import com.telmera.ve.ui.component.AnalysisItemWithEvent

/** The event's classification, what the analysis is, and a link to the analysis help. */
@Composable
fun AnalysisBottomInitSheetScreen(classification: String?) {
    // Only vertical padding is set here, and each child adds its own 16 dp horizontal padding, so
    // the texts line up with the item.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .testTag("AnalysisBottomSheetScreen")
    ) {
        // For example, "3" parses to 3 and the item is shown. If the string is null or "abc",
        // toIntOrNull gives null and the item is skipped, so the title comes first.
        classification?.toIntOrNull()?.let {
            AnalysisItemWithEvent(
                eventClassification = EventUtils.getEventClassificationForDetailView(it),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
            )
        }
        Text(
            text = stringResource(R.string.event_info_analysis_header),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("AnalysisBottomSheetScreenTitle"),
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = stringResource(R.string.event_detail_analysis_info_body),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .testTag("AnalysisBottomSheetScreenDescription")
        )
        // The lambda reads state.value at each call, so it uses whatever helper the state holds at
        // that moment.
        HelpLink(
            stringResource(R.string.event_details_learn_more_link),
            { it.state.value.videoFleetResourceHelper.getEventDetailsBottomSheetWebviewUrlAnalysisAnchor() },
            "AnalysisBottomSheetScreenMore"
        )
    }
}
