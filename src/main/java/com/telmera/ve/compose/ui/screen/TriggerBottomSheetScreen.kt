package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.telmera.ve.compose.ui.component.ButtonTertiary
import com.telmera.ve.compose.ui.component.videoDetail.TagGrid
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.compose.ui.viewModel.VideoDetailViewModel
import org.koin.androidx.compose.koinViewModel

// View models are scoped to the hosting activity so they are shared with the rest of the screen.
@Composable
fun TriggerBottomSheetScreen(
	videoDetailViewModel: VideoDetailViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
	navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
) {
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.padding(vertical = 16.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// The tag and description appear only when a current trigger is set; when it is null, the
		// sheet shows just the generic trigger explanation and the link button.
		videoDetailViewModel.currentTriggerWithData?.let {
			TagGrid(
				modifier = Modifier.padding(horizontal = 16.dp),
				tags = listOf(
					stringResource(id = it.formattedString)
				)
			)
			Text(
				text = stringResource(id = it.description),
				modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
			)
		}
		Text(
			text = stringResource(id = R.string.event_details_info_trigger_by_body_header),
			modifier = Modifier.padding(horizontal = 16.dp),
			style = MaterialTheme.typography.body2
		)
		Text(
			text = stringResource(id = R.string.event_details_info_trigger_by_body),
			modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
		)
		// The context is read here, during composition, because composition locals cannot be read
		// inside the click lambda; the lambda captures it.
		val context = LocalContext.current
		// The button opens the anchor URL from resources through the shared navigation view model,
		// so the sheet itself does no URL handling.
		ButtonTertiary(onClick = {
			navigationViewModel.openUrl(
				context,
				context.getString(R.string.fleet_event_details_bottom_sheet_webview_url_trigger_anchor)
			)
		},
			modifier = Modifier
				.padding(horizontal = 8.dp)
				.testTag("triggerBottomSheetInfoButtonTag"),
			content = {
				Text(
					text = stringResource(R.string.event_details_view_trigger_details_button),
				)
			})
	}
}
