/*
 * Shows the paginated list of all events in a padded, full-size column. Both view models come from
 * Koin scoped to the hosting activity, so screens using the same activity owner share their state.
 * Tapping an event navigates to its video detail, and star toggles go to the events view model.
 */
package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.telmera.ve.compose.ui.component.eventList.EventsListPaginated
import com.telmera.ve.compose.ui.viewModel.EventsListViewModel
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The default arguments cast the current context to ComponentActivity, so this screen must be
 * composed inside one or the cast throws.
 */
@Composable
fun EventsListAllScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    eventsListViewModel: EventsListViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
) {
    // The test tag lets UI tests locate this screen.
    Column(
        modifier = Modifier
            .testTag("EventsListAllScreen")
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // While eventsForAllTab is null, return@Column leaves the column empty instead of showing
        // a list.
        EventsListPaginated(
            pagingData = eventsListViewModel.eventsForAllTab ?: return@Column,
            starredDataSource = eventsListViewModel.currentUsableTagForSubscription,
            starredApiSuccess = eventsListViewModel.starredApiSuccess,
            onItemSelected = { navigationViewModel.navigateToVideoDetail(it) },
            onStarredSelected = { event, changeStarred ->
                eventsListViewModel.starredSelected(
                    event,
                    changeStarred
                )
            },
        ) { }
    }
}
