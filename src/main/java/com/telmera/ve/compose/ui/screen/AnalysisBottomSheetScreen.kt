package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.domain.videoDetail.EventUtils
import com.telmera.ve.compose.ui.component.AnalysisItemWithEvent
import com.telmera.ve.compose.ui.component.ButtonTertiary
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.compose.ui.viewModel.VideoDetailViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Shows the event's classification, a fixed analysis header and body, and a button that opens the
 * analysis help page. Reads only the current event from the video detail view model.
 */
@Composable
fun AnalysisBottomSheetScreen(
    // View models are scoped to the hosting activity
    videoDetailViewModel: VideoDetailViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
) {
    // Test tags on this column and its children are the hooks used by UI tests, so renaming them
    // breaks those tests.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .testTag(tag = "AnalysisBottomSheetScreen")

    ) {
        // The classification row is drawn only when a current event exists and has a
        // classification; otherwise the sheet starts at the header text.
        videoDetailViewModel.currentEvent?.classification?.let { classifications ->
            AnalysisItemWithEvent(
                eventClassification = EventUtils.getEventClassificationForDetailView(
                    eventClassification = classifications
                ),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 12.dp)
            )
        }
        Text(
            text = stringResource(R.string.event_info_analysis_header),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .testTag(tag = "AnalysisBottomSheetScreenTitle"),
            style = MaterialTheme.typography.body2
        )
        Text(
            text = stringResource(R.string.event_detail_analysis_info_body),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .testTag(tag = "AnalysisBottomSheetScreenDescription")
        )

        // The context is read during composition because composition locals cannot be read inside
        // the click lambda; the lambda captures it for opening the link.
        val context = LocalContext.current
        ButtonTertiary(
            onClick = {
                navigationViewModel.openUrl(
                    context,
                    context.getString(R.string.fleet_event_details_bottom_sheet_webview_url_analysis_anchor)
                )
            },
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .testTag(tag = "AnalysisBottomSheetScreenMore")
        ) {
            Row {
                Text(
                    text = stringResource(R.string.event_info_body_more),
                    modifier = Modifier
                )
            }
        }
    }
}
