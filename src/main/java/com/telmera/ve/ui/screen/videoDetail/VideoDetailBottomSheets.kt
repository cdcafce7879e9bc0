package com.telmera.ve.ui.screen.videoDetail

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telmera.ve.R
import com.telmera.ve.data.model.videoDetail.TagEventEnum
import com.telmera.ve.domain.utils.EventUtils
import com.telmera.ve.ui.component.AnalysisItemWithEvent
import com.telmera.ve.ui.component.ButtonTertiary
import com.telmera.ve.ui.component.videoDetail.TagGrid
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

// The info sheets of video detail (joined from the Compose v1 AnalysisBottomSheetScreen,
// TriggerBottomSheetScreen and EventsBottomSheetScreen in ve/compose/ui/screen): each shows what its
// route carries and a link to the help page.

@Composable
private fun HelpLink(text: String, url: (NavigationViewModel) -> Int, tag: String) {
    val navigationViewModel: NavigationViewModel =
        koinViewModel(viewModelStoreOwner = LocalActivity.current as ViewModelStoreOwner)
    val context = LocalContext.current
    ButtonTertiary(
        onClick = {
            navigationViewModel.onEvent(NavigationEvent.OnOpenUrl(context, context.getString(url(navigationViewModel))))
        },
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .testTag(tag)
    ) {
        Text(text = text)
    }
}

/** The event's classification, what the analysis is, and a link to the analysis help. */
@Composable
fun AnalysisBottomInitSheetScreen(classification: String?) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .testTag("AnalysisBottomSheetScreen")
    ) {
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
        HelpLink(
            stringResource(R.string.event_details_learn_more_link),
            { it.state.value.videoFleetResourceHelper.getEventDetailsBottomSheetWebviewUrlAnalysisAnchor() },
            "AnalysisBottomSheetScreenMore"
        )
    }
}

/** The trigger with its description, what triggers are, and a link to the trigger help. */
@Composable
fun TriggerBottomInitSheetScreen(tagEventEnum: TagEventEnum?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .testTag("TriggerBottomSheetScreen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        tagEventEnum?.let {
            TagGrid(
                modifier = Modifier.padding(horizontal = 16.dp),
                topics = listOf(stringResource(id = it.formattedString))
            )
            Text(
                text = stringResource(id = it.description),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
        Text(
            text = stringResource(id = R.string.event_details_info_trigger_by_body_header),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = stringResource(id = R.string.event_details_info_trigger_by_body),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
        )
        HelpLink(
            stringResource(R.string.event_details_learn_more_link),
            { it.state.value.videoFleetResourceHelper.getEventDetailsBottomSheetWebviewUrlTriggerAnchor() },
            "triggerBottomSheetInfoButtonTag"
        )
    }
}

/** Each event tag with its description, what events are, and a link to the help. */
@Composable
fun EventsBottomInitSheetScreen(tagNameList: List<String>, tagDescList: List<String>) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .testTag("EventsBottomSheetScreen")
    ) {
        tagNameList.forEachIndexed { index, name ->
            TagGrid(modifier = Modifier.padding(horizontal = 16.dp), topics = listOf(name))
            Text(
                text = tagDescList.getOrNull(index).orEmpty(),
                modifier = Modifier
                    .padding(vertical = 12.dp, horizontal = 16.dp)
                    .testTag("EventsBottomSheetScreenDescription")
            )
        }
        Text(
            text = stringResource(id = R.string.event_details_info_event_by_body_header),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = stringResource(id = R.string.event_details_info_event_by_body),
            modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp)
        )
        HelpLink(
            stringResource(R.string.event_details_learn_more_link),
            { it.state.value.videoFleetResourceHelper.getEventDetailsBottomSheetWebviewUrlTriggerAnchor() },
            "EventsBottomSheetScreenMore"
        )
    }
}

/** Why the coaching status cannot be changed for this event, with a link to learn more. */
@Composable
fun DisabledCoachingBottomSheetInitScreen(buttonDisabledText: Int?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .testTag("DisabledCoachingBottomSheet"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        buttonDisabledText?.let {
            Text(
                text = stringResource(it),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
        HelpLink(
            stringResource(R.string.coaching_learn_more),
            { it.state.value.videoFleetResourceHelper.getDismissedCoachingUrl() },
            "DisabledCoachingBottomSheetLearnMore"
        )
    }
}
