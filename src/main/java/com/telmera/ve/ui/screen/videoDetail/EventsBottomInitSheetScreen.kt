/*
 * Renders a full-width bottom-sheet column that lists event tags with their descriptions, followed
 * by a fixed explanatory header, body text and a help link. Names and descriptions are paired
 * purely by list position.
 */
package com.telmera.ve.ui.screen.videoDetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.ui.component.videoDetail.TagGrid

/** Each event tag with its description, what events are, and a link to the help. */
@Composable
fun EventsBottomInitSheetScreen(tagNameList: List<String>, tagDescList: List<String>) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .testTag("EventsBottomSheetScreen")
    ) {
        // Each name becomes a single-topic TagGrid followed by the description at the same index.
        tagNameList.forEachIndexed { index, name ->
            TagGrid(modifier = Modifier.padding(horizontal = 16.dp), topics = listOf(name))
            // getOrNull plus orEmpty tolerates a shorter description list: with 3 names and 2
            // descriptions, the third tag shows empty text instead of throwing.
            Text(
                text = tagDescList.getOrNull(index).orEmpty(),
                modifier = Modifier
                    .padding(vertical = 12.dp, horizontal = 16.dp)
                    .testTag("EventsBottomSheetScreenDescription")
            )
        }
        // The header and body always follow the tags, so an empty tagNameList still shows them.
        Text(
            text = stringResource(id = R.string.event_details_info_event_by_body_header),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = stringResource(id = R.string.event_details_info_event_by_body),
            modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp)
        )
        // The link target comes from a lambda that reads the URL from its argument's current
        // state, not from a value computed here.
        HelpLink(
            stringResource(R.string.event_details_learn_more_link),
            { it.state.value.videoFleetResourceHelper.getEventDetailsBottomSheetWebviewUrlTriggerAnchor() },
            "EventsBottomSheetScreenMore"
        )
    }
}
