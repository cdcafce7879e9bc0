/*
 * Builds a full-screen notice for when video is unavailable under the data plan: a top bar above a
 * centered image, a message and a more-info button. Both actions go through the
 * NavigationViewModel that Koin resolves in the hosting context. The top bar leads to the start
 * destination. The button sends an OnOpenUrl event that carries the context and a URL read from
 * string resources.
 */
package com.telmera.ve.ui.screen.videoDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.telmera.ve.R
import com.telmera.ve.ui.component.ButtonTertiary
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * Shows the notice that video is unavailable under the data plan.
 */
@Composable
fun DataPlanExceededInitScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
) {
    // The context is captured during composition so the click lambda can read the URL string and
    // pass the context in the event, because composition locals cannot be read inside that
    // callback.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize()) {
        // The top bar icon returns to the start destination instead of going back.
        TopBar("", onBack = { navigationViewModel.navigateToStartDestination() }, onBackCrossInsteadOfArrow = true)
        // This column fills the space below the top bar and centers the image, text and button
        // both vertically and horizontally.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image takes 30% of the available width, and its 12 dp padding falls inside that
            // 30%.
            Image(
                painter = painterResource(R.drawable.ic_no_video_period),
                contentDescription = "DataPlanExceededScreenImage",
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .padding(12.dp)
            )
            Text(stringResource(R.string.label_video_not_available))
            ButtonTertiary(
                onClick = {
                    navigationViewModel.onEvent(
                        NavigationEvent.OnOpenUrl(context, context.getString(R.string.data_plan_more_info_url))
                    )
                },
                modifier = Modifier.padding(horizontal = 8.dp)
            ) {
                Text(stringResource(R.string.label_more_info))
            }
        }
    }
}
