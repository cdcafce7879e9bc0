/*
 * Renders the starred-events tab by handing the view model's starred events to the paginated event
 * list and routing that list's taps to navigation and starring. Both view models come from Koin
 * with the hosting activity as their store owner, so any other screen in that activity using the
 * same owner gets the same instances.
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
 * hosted directly in one.
 */
@Composable
fun EventsListStarredScreen(
    navigationViewModel: NavigationViewModel =
        koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    eventsListViewModel: EventsListViewModel =
        koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
) {
    // The test tag lets UI tests find this screen; content is placed at the top-start with 16dp
    // horizontal padding.
    Column(
        modifier = Modifier
            .testTag("EventsListStarredScreen")
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Nothing is shown until the starred events are available
        if (eventsListViewModel.eventsForStarredTab != null) {
            // The non-null assertion relies on the check just above. Opening an event only
            // forwards its id to the navigation view model. Star changes go to the events view
            // model with the event and the requested state. The trailing lambda is left empty.
            EventsListPaginated(
                events = eventsListViewModel.eventsForStarredTab!!,
                usableTagValues =
                    eventsListViewModel.currentUsableTagForSubscription,
                starredApiSuccess = eventsListViewModel.starredApiSuccess,
                navigateToVideoDetail = { eventId ->
                    navigationViewModel.navigateToVideoDetail(eventId)
                },
                starredSelected = { event, changeStarred ->
                    eventsListViewModel.starredSelected(event, changeStarred)
                }
            ) {
            }
        }
    }
}
