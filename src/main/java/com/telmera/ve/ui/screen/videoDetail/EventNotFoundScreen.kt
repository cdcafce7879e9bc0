/*
 * A full-screen notice for an event that cannot be found, built entirely from string and drawable
 * resources. A top bar with a cross-style back button sits above a column that centres an image, a
 * header and a message. The back action sends the user to the start destination through the
 * NavigationViewModel, which is resolved from the current context.
 */
package com.telmera.ve.ui.screen.videoDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.telmera.ve.R
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.navigation.NavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * Shown when the event a link or notification opens does not exist (or no longer): the same
 * layout as the data plan notice, with the event-not-found texts.
 */
@Composable
fun EventNotFoundInitScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
) {
    // The outer column stacks the top bar above the centred content, and that content fills the
    // remaining space.
    Column(modifier = Modifier.fillMaxSize()) {
        // The title is empty, and back goes to the start destination rather than the previous
        // screen.
        TopBar("", onBack = { navigationViewModel.navigateToStartDestination() }, onBackCrossInsteadOfArrow = true)
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image takes 30% of the screen width, with 12 dp of padding on every side.
            Image(
                painter = painterResource(R.drawable.ic_no_video_period),
                contentDescription = "EventNotFoundScreenImage",
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .padding(12.dp)
            )
            // The header uses titleMedium so it stands above the message, which uses the default
            // style.
            Text(stringResource(R.string.event_details_event_not_found_header), style = MaterialTheme.typography.titleMedium)
            // The message is centred so that its wrapped lines sit under the header.
            Text(stringResource(R.string.event_details_event_not_found_message), textAlign = TextAlign.Center)
        }
    }
}
