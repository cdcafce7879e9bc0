/*
 * Builds the body of the trigger info bottom sheet as one full-width column. A nullable trigger
 * enum decides whether the sheet opens with that trigger's chip and description; after it come a
 * fixed header, a fixed explanation and a help link. All text comes from string resources, so it
 * follows the device locale.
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
import com.telmera.ve.data.model.videoDetail.TagEventEnum
import com.telmera.ve.ui.component.videoDetail.TagGrid

/** The trigger with its description, what triggers are, and a link to the trigger help. */
@Composable
fun TriggerBottomInitSheetScreen(tagEventEnum: TagEventEnum?) {
    // The test tag lets UI tests find the sheet's root column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .testTag("TriggerBottomSheetScreen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With a null trigger, the chip and description are skipped and the sheet starts at the
        // generic header.
        tagEventEnum?.let {
            // The list holds one item, so the grid shows a single chip with the trigger's
            // formatted name.
            TagGrid(
                modifier = Modifier.padding(horizontal = 16.dp),
                topics = listOf(stringResource(id = it.formattedString))
            )
            Text(
                text = stringResource(id = it.description),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
        // The header and body below read the same for every trigger.
        Text(
            text = stringResource(id = R.string.event_details_info_trigger_by_body_header),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = stringResource(id = R.string.event_details_info_trigger_by_body),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
        )
        // The URL is not resolved here. The lambda reads the trigger-anchor URL from the state of
        // whatever HelpLink passes in, at the moment HelpLink calls it.
        HelpLink(
            stringResource(R.string.event_details_learn_more_link),
            { it.state.value.videoFleetResourceHelper.getEventDetailsBottomSheetWebviewUrlTriggerAnchor() },
            "triggerBottomSheetInfoButtonTag"
        )
    }
}
