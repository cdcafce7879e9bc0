package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.ButtonTertiary
import com.telmera.ve.compose.ui.component.videoDetail.VideoTagEventGrid
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.compose.ui.viewModel.VideoDetailViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun EventsBottomSheetScreen(
    videoDetailViewModel: VideoDetailViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 0.dp,
                vertical = 16.dp
            )
            .testTag("EventsBottomSheetScreen")
    ) {

        // Display the tag events if available
        if (videoDetailViewModel.currentTagEventsWithData.isNotEmpty()) {
            // Each tag event gets its own single-item grid so that its description text sits
            // directly below it instead of all descriptions following one combined grid.
            videoDetailViewModel.currentTagEventsWithData.forEach { tagEvent ->

                VideoTagEventGrid(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    tagEvents = listOf(tagEvent)
                )

                Text(
                    text = stringResource(id = tagEvent.tagEventEnum.description),
                    modifier = Modifier
                        .padding(
                            vertical = 12.dp,
                            horizontal = 16.dp
                        )
                        .testTag("EventsBottomSheetScreenDescription")
                )
            }
        }

        // This header and the body below are always shown, even when there are no tag events.
        Text(
            text = stringResource(id = R.string.event_details_info_event_by_body_header),
            modifier = Modifier.padding(
                horizontal = 16.dp,
            ),
            style = MaterialTheme.typography.body2
        )

        Text(
            text = stringResource(id = R.string.event_details_info_event_by_body),
            modifier = Modifier.padding(
                vertical = 12.dp,
                horizontal = 16.dp
            )
        )

        // The context is read here during composition because composition locals cannot be read
        // inside the onClick lambda.
        val context = LocalContext.current

        // The link target comes from a string resource, so it can vary by locale along with the
        // other texts.
        ButtonTertiary(
            onClick = {
                navigationViewModel.openUrl(
                    context, context.getString(R.string.fleet_event_details_bottom_sheet_webview_url_trigger_anchor),
                )
            },
            modifier = Modifier
                .padding(vertical = 0.dp, horizontal = 8.dp)
                .testTag("EventsBottomSheetScreenMore")
        ) {
            Text(text = "More")
        }
    }
}
