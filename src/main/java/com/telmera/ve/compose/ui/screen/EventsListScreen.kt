/*
 * Builds the event list screen: a header with filter and settings buttons, a banner that sends the
 * user to VOD, a two-tab pager of all and starred events, and popups for starred-request results.
 * EventsListScreen gets both view models from the hosting activity's Koin scope, so other screens
 * in that activity share them. It then asks the list view model to load lists for the given query
 * before drawing the body. The body reads the query only to pick the filter icon and its test tag.
 * Navigation goes through the navigation view model's controller, and starred outcomes flow from
 * the list view model into StarredPopups.
 */
package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.telmera.analyticscore.VZCAnalytics
import com.telmera.ve.R
import com.telmera.ve.analytics.AppAnalyticsEvent
import com.telmera.ve.analytics.logProductionOnlyEvent
import com.telmera.ve.compose.ui.component.ButtonTertiary
import com.telmera.ve.compose.ui.component.StarredPopups
import com.telmera.ve.compose.ui.component.eventList.TabsPager
import com.telmera.ve.compose.ui.model.EnumScreen
import com.telmera.ve.compose.ui.theme.backgroundVariantGray
import com.telmera.ve.compose.ui.viewModel.EventsListViewModel
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.network.eventList.model.EventQueryRequest
import org.koin.androidx.compose.koinViewModel

/**
 * The default arguments cast the composition's context to ComponentActivity, so when the defaults
 * are used the screen must be hosted directly in such an activity or the cast throws.
 */
@Composable
fun EventsListScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    eventsListViewModel: EventsListViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    eventQueryRequest: EventQueryRequest,
    onBack: () -> Unit = {},
) {
    // Keyed on the query, this runs on first composition and again only when a request that is not
    // equal to the previous one arrives; the earlier coroutine is cancelled first. Recomposing
    // with an equal request does not reload the lists.
    LaunchedEffect(eventQueryRequest) {
        eventsListViewModel.initListsForView(eventQueryRequest)
    }
    // The body is composed right away and does not wait for the load started above.
    EventListScreenBody(navigationViewModel, eventsListViewModel, eventQueryRequest)
}

@Composable
private fun EventListScreenBody(
    navigationViewModel: NavigationViewModel,
    eventsListViewModel: EventsListViewModel,
    eventQueryRequest: EventQueryRequest
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // With SpaceBetween, the filter button sits at the start, the title sits between the
        // buttons and the settings button sits at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                modifier = Modifier
                    .testTag("EventsListScreenFilters"),
                onClick = {
                    VZCAnalytics.instance.logProductionOnlyEvent(
                        event = AppAnalyticsEvent.EVENTLIST_FILTERS
                    )
                    navigationViewModel.activityNavController.navigate("Filters")
                }
            ) {
                Image(
                    modifier = Modifier
                        .testTag("EventsListScreenFiltersImage_" + eventQueryRequest.isFiltered()),
                    painter = if (eventQueryRequest.isFiltered()) {
                        painterResource(R.drawable.filter_on)
                    } else {
                        painterResource(R.drawable.filter_off)
                    },
                    contentDescription = "EventsListScreenFilters"
                )
            }

            Text(
                text = stringResource(id = R.string.event_list_header_text),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .testTag("EventListScreenBodyTitle"),
                style = MaterialTheme.typography.body2
            )

            IconButton(
                modifier = Modifier
                    .testTag("EventsListScreenSettings"),
                onClick = {
                    VZCAnalytics.instance.logProductionOnlyEvent(
                        event = AppAnalyticsEvent.EVENTLIST_SETTINGS
                    )
                    navigationViewModel.activityNavController.navigate("Settings")
                }
            ) {
                // No content description is given, so screen readers get no label from the icon
                // itself; tests find this button by its test tag.
                Icon(
                    imageVector = Icons.Outlined.Settings,
                    contentDescription = null
                )
            }
        }

        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            shape = MaterialTheme.shapes.medium,
            color = backgroundVariantGray
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .padding(end = 8.dp),
                    text = stringResource(id = R.string.event_list_vod_text),
                    style = MaterialTheme.typography.caption
                )

                val context = LocalContext.current

                ButtonTertiary(
                    modifier = Modifier
                        .testTag("EventsListScreenGoToVOD")
                        .semantics { contentDescription = "EventsListScreenGoToVOD" },
                    onClick = { navigationViewModel.goToVOD() },
                ) {
                    Text(
                        text = stringResource(id = R.string.event_list_vod_button),
                        style = MaterialTheme.typography.button
                    )
                }
            }
        }

        // Tabs and titles are paired by index. The first entry is the full list and the second is
        // the starred list, so both lists must keep the same length and order.
        TabsPager(
            enums = listOf(EnumScreen.EventsListAll, EnumScreen.EventsListStarred),
            composablesTabTitle = listOf(
                { TabTitleText(text = stringResource(R.string.event_list_tab_all_text)) },
                { TabTitleText(text = stringResource(R.string.event_list_tab_favorite_text)) }
            )
        )
    }

    // This is placed after the Column rather than inside it, so it is emitted next to the whole
    // list layout instead of as another row. Retry is passed straight to the list view model,
    // which owns the starred error and success state shown here.
    StarredPopups(
        starredApiError = eventsListViewModel.starredApiError,
        starredApiSuccess = eventsListViewModel.starredApiSuccess,
        showStarredPositiveMessage = eventsListViewModel.showStarredPositiveMessage,
        onRetryStarred = {
            eventsListViewModel.onRetryStarred()
        }
    )
}
