/*
 * Holds the bodies of the app's top-level destinations: startup, the events list, settings, the
 * filter screens, groups and two video error screens. Most filter bodies take the shared
 * EventQueryRequestViewModel and a coroutine scope. They pass the view model's current request
 * into the screen and turn the screen's callbacks into addFilters or resetFiltersToDefault calls,
 * launched on Dispatchers.IO. currentBackStackEntry is the helper every route-reading body uses to
 * decode its typed Screen arguments.
 */
package com.telmera.ve.ui.component.navigation

import android.content.pm.ActivityInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.model.FiltersCategoriesScreenType
import com.telmera.ve.ui.navigation.ScreenSerializer
import com.telmera.ve.ui.screen.filters.FiltersInitScreen
import com.telmera.ve.ui.screen.filtersCategories.FiltersCategoriesInitScreen
import com.telmera.ve.ui.screen.filtersCategoriesInternal.FiltersCategoriesInternalInitScreen
import com.telmera.ve.ui.screen.filtersTriggers.FiltersTriggersInitScreen
import com.telmera.ve.ui.screen.groups.GroupsInitScreen
import com.telmera.ve.ui.screen.videoDetail.DataPlanExceededInitScreen
import com.telmera.ve.ui.screen.videoDetail.EventNotFoundInitScreen
import com.telmera.ve.ui.screen.eventList.EventsListInitScreen
import com.telmera.ve.ui.screen.settings.SettingsInitScreen
import com.telmera.ve.ui.screen.startingLoading.StartingLoadingInitScreen
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The destination bodies MainNavHost calls (their compiled forms are the *Route / *Content /
// ComposableSingletonsMainNavHost* references beside this file).

/** The back stack entry a NavHost destination is drawn for: NavHost provides it as the owners. */
@Composable
internal fun currentBackStackEntry(): NavBackStackEntry = LocalLifecycleOwner.current as NavBackStackEntry

@Composable
internal fun startingLoadingContent(
    setOrientationForScreen: (Int) -> Unit,
    coroutineScope: CoroutineScope,
    eventQueryRequestViewModel: EventQueryRequestViewModel,
) {
    // Portrait is requested once, when the destination enters composition.
    LaunchedEffect(Unit) {
        setOrientationForScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }
    StartingLoadingInitScreen(
        onPreferencesSet = {
            coroutineScope.launch(Dispatchers.IO) {
                // Preferences are applied off the main thread once the loading screen reports them
                // set. The launch returns at once, so the loading screen does not wait for this to
                // finish.
                eventQueryRequestViewModel.initToPreferredDefault()
            }
        }
    )
}

@Composable
internal fun eventsListContent(
    setOrientationForScreen: (Int) -> Unit,
    eventQueryRequestViewModel: EventQueryRequestViewModel,
    onStartDestinationChange: (Screen) -> Unit,
) {
    // The route is decoded on each composition, but only starredOpened is used, and only through
    // the remember below.
    val eventsList: Screen.EventsList = currentBackStackEntry().toRoute()
    // Once on entry: the events list becomes the start destination and the screen portrait.
    LaunchedEffect(Unit) {
        // Screen.EventsList() is built with its default arguments, not the decoded route. The
        // start destination therefore does not carry this entry's starredOpened.
        onStartDestinationChange(Screen.EventsList())
        setOrientationForScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
    }
    // Seeded once from the route; later route changes do not update it.
    val isStarred = remember { eventsList.starredOpened }
    // The request is read from the view model each time this body composes and is passed as the
    // screen's starting query.
    EventsListInitScreen(
        eventQueryRequest = eventQueryRequestViewModel.getInternalEventQueryRequest(),
        startOnStarredTab = isStarred,
    )
}

@Composable
internal fun settingsContent() {
    SettingsInitScreen()
}

@Composable
internal fun filtersContent(
    eventQueryRequestViewModel: EventQueryRequestViewModel,
    coroutineScope: CoroutineScope,
) {
    FiltersInitScreen(
        eventQueryRequest = eventQueryRequestViewModel.getInternalEventQueryRequest(),
        onFiltersUpdated = { request ->
            // Separate launches have no guaranteed order, so quick repeated applies may finish out of order.
            coroutineScope.launch(Dispatchers.IO) {
                eventQueryRequestViewModel.addFilters(request)
            }
        },
        onResetFilters = {
            coroutineScope.launch(Dispatchers.IO) {
                // The reset runs on IO, but the analytics event is logged at once on the calling
                // thread. The log can therefore happen before the reset finishes.
                eventQueryRequestViewModel.resetFiltersToDefault()
            }
            VideoAnalytics.logEvent(AppAnalyticsEvent.FilterReset)
        },
    )
}

@Composable
internal fun filtersTriggersContent(
    eventQueryRequestViewModel: EventQueryRequestViewModel,
    coroutineScope: CoroutineScope,
) {
    FiltersTriggersInitScreen(
        eventQueryRequest = eventQueryRequestViewModel.getInternalEventQueryRequest(),
        onFiltersUpdated = { request ->
            coroutineScope.launch(Dispatchers.IO) {
                // Same apply path as the filters body, with no reset action and no analytics.
                eventQueryRequestViewModel.addFilters(request)
            }
        },
    )
}

@Composable
internal fun filtersCategoriesContent(
    coroutineScope: CoroutineScope,
    eventQueryRequestViewModel: EventQueryRequestViewModel,
) {
    FiltersCategoriesInitScreen(
        onResetFilters = {
            coroutineScope.launch(Dispatchers.IO) {
                // Only a reset is wired here; the categories screen is given no request and no
                // apply callback.
                eventQueryRequestViewModel.resetFiltersToDefault()
            }
            VideoAnalytics.logEvent(AppAnalyticsEvent.FilterCategoryResetFilter)
        }
    )
}

@Composable
internal fun groupsContent(
    eventQueryRequestViewModel: EventQueryRequestViewModel,
    coroutineScope: CoroutineScope,
) {
    // The explicit type argument decodes Screen.Groups. previousScreen travels in the route as a
    // name and is turned back into a Screen by ScreenSerializer.screenFromName.
    val screen = currentBackStackEntry().toRoute<Screen.Groups>()
    // Read once from the route; later route changes do not update it.
    val route = remember { screen }
    GroupsInitScreen(
        groupId = route.id,
        eventQueryRequest = eventQueryRequestViewModel.getInternalEventQueryRequest(),
        onGroupUpdated = {
            coroutineScope.launch(Dispatchers.IO) {
                // A group update resets the filters instead of adding to them; nothing about the
                // updated group is passed to the view model here.
                eventQueryRequestViewModel.resetFiltersToDefault()
            }
        },
        searchScreen = route.searchScreen,
        previousScreen = ScreenSerializer.screenFromName(route.previousScreen),
    )
}

@Composable
internal fun filtersVehiclesContent(
    eventQueryRequestViewModel: EventQueryRequestViewModel,
    coroutineScope: CoroutineScope,
) {
    FiltersCategoriesInternalInitScreen(
        eventQueryRequest = eventQueryRequestViewModel.getInternalEventQueryRequest(),
        onFiltersUpdated = { request ->
            coroutineScope.launch(Dispatchers.IO) {
                eventQueryRequestViewModel.addFilters(request)
                // The logged count is the number of vehicle ids in the request, or 0 when
                // vehicleIds is null; three selected vehicles log 3. It is logged after
                // addFilters, inside the same IO coroutine.
                VideoAnalytics.logEvent(AppAnalyticsEvent.CategoryVehicles(request.vehicleIds?.size ?: 0))
            }
        },
        filtersCategoriesScreenType = FiltersCategoriesScreenType.Vehicles,
    )
}

@Composable
internal fun filtersDriversContent(
    eventQueryRequestViewModel: EventQueryRequestViewModel,
    coroutineScope: CoroutineScope,
) {
    FiltersCategoriesInternalInitScreen(
        eventQueryRequest = eventQueryRequestViewModel.getInternalEventQueryRequest(),
        onFiltersUpdated = { request ->
            coroutineScope.launch(Dispatchers.IO) {
                // Driver selections go through addDriverFilters instead of a direct addFilters
                // call, still on IO.
                addDriverFilters(eventQueryRequestViewModel, request)
            }
        },
        filtersCategoriesScreenType = FiltersCategoriesScreenType.Drivers,
    )
}

@Composable
internal fun dataPlanExceededContent() {
    DataPlanExceededInitScreen()
}

@Composable
internal fun eventNotFoundContent() {
    EventNotFoundInitScreen()
}
