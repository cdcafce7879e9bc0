/*
 * Builds the event list screen in two layers. EventsListInitScreen fires the launch and
 * notification-permission events, collects the view model's state and its two paged event flows,
 * and passes them to the stateless EventsListScreen. EventsListScreen shows a top bar that depends
 * on the user type, then a column of optional banners with a two-page pager for all and starred
 * events stacked over it. The banner column's measured height, scaled by a fraction taken from the
 * visible tab's scroll, sets the pager's top padding, so the pager slides up over the banners as
 * the list scrolls.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package com.telmera.ve.ui.screen.eventList

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.telmera.ve.R
import com.telmera.ve.data.model.Event
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.domain.access.VideoHostTypeEnum
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.component.ButtonTertiary
import com.telmera.ve.ui.component.InlineMessage
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.eventList.EventsListPage
import com.telmera.ve.ui.component.eventList.FilterIconButton
import com.telmera.ve.ui.component.eventList.SettingsIconButton
import com.telmera.ve.ui.component.eventList.TabsPager
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.theme.backgroundVariantGray
import org.koin.compose.viewmodel.koinViewModel

/**
 * Both view models are resolved against LocalContext cast to ViewModelStoreOwner, so the cast
 * throws if the hosting context is not one. Every value is then collected here and handed down to
 * EventsListScreen.
 */
@Composable
fun EventsListInitScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    eventsListViewModel: EventsListViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    eventQueryRequest: EventQueryRequest,
    startOnStarredTab: Boolean = false,
) {

    // Keyed on eventQueryRequest, so a different request re-sends OnScreenLaunch, while
    // recompositions with an equal request do not.
    LaunchedEffect(key1 = eventQueryRequest) {
        eventsListViewModel.onEvent(EventListEvent.OnScreenLaunch(eventQueryRequest))
    }

    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older devices the
    // list is empty and there is nothing to request.
    val notificationPermissionState = rememberMultiplePermissionsState(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            listOf(Manifest.permission.POST_NOTIFICATIONS)
        else emptyList()
    )

    // The Unit key makes this run once each time the composable enters composition. It passes the
    // permission state with a no-op callback.
    LaunchedEffect(Unit) {
        eventsListViewModel.onEvent(EventListEvent.OnShowPermissions(notificationPermissionState) {})
    }

    val state by eventsListViewModel.state.collectAsStateWithLifecycle()

    // Each tab gets its own paging flow and its own LazyPagingItems, so the two lists load and
    // refresh independently.
    val lazyEventsAllItems = eventsListViewModel.eventsForAllTab.collectAsLazyPagingItems()
    val lazyEventsStarredItems = eventsListViewModel.eventsForStarredTab.collectAsLazyPagingItems()


    EventsListScreen(
        state = state,
        onEvent = eventsListViewModel::onEvent,
        onNavigationEvent = navigationViewModel::onEvent,
        eventQueryRequestIsFiltered = state.isFiltered,
        lazyEventsAllItems = lazyEventsAllItems,
        lazyEventsStarredItems = lazyEventsStarredItems,
        startOnStarredTab = startOnStarredTab,
    )
}

/**
 * Holds no view model. Every user action leaves through onEvent or onNavigationEvent, and all
 * displayed data comes in through state and the two paging lists.
 */
@Composable
fun EventsListScreen(
    state: EventListState,
    onEvent: (EventListEvent) -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {},
    eventQueryRequestIsFiltered: Boolean = false,
    lazyEventsAllItems: LazyPagingItems<Event>,
    lazyEventsStarredItems: LazyPagingItems<Event>,
    startOnStarredTab: Boolean = false,
) {
    // Separate list states keep each tab's scroll position, and they let pageFraction read the one
    // for the page currently shown.
    val lazyListStateAll = rememberLazyListState()
    val lazyListStateStarred = rememberLazyListState()
    // Page 0 is All and page 1 is Starred, matching the order of screenTabNavPairs and
    // composableContentPairs.
    val pagerState = rememberPagerState(
        initialPage = if (startOnStarredTab) 1 else 0,
        pageCount = { 2 }
    )

    // Shrinks the header space from 1 to 0 as the current tab's list scrolls
    val pageFraction by remember {
        // derivedStateOf only triggers recomposition when the result changes, not on every scroll
        // pixel. For example, index 0 with offset 300 px gives 1 - 0.5 = 0.5. Any index of 1 or
        // more clamps to 0, and index 0 with offset 0 gives 1.
        derivedStateOf {
            val currentIndex: Int
            val currentOffsetInPx = if (pagerState.currentPage == 0) {
                currentIndex = lazyListStateAll.firstVisibleItemIndex
                lazyListStateAll.firstVisibleItemScrollOffset
            } else {
                currentIndex = lazyListStateStarred.firstVisibleItemIndex
                lazyListStateStarred.firstVisibleItemScrollOffset
            }
            // Despite the name, this is raw pixels divided by 600. The fraction reaches 0 after
            // 600 px of scroll within the first item, or once the first item is off screen.
            val offsetYToDp = currentOffsetInPx / 600.toFloat()
            maxOf(0f, minOf(1f, 1 - (offsetYToDp + currentIndex)))
        }
    }

    // Density converts the column's pixel height from onGloballyPositioned into dp.
    val configuration = LocalContext.current
    val density = configuration.resources.displayMetrics.density
    // Starts at 0 dp, so until the banner column is first measured the pager has no top padding.
    var columnHeight by remember { mutableStateOf(0.dp) }

    // Shared by both TopBar branches, so the filter button and its analytics call are the same for
    // every user type.
    val filtersIconButtonContent: @Composable () -> Unit = {
        FilterIconButton(
            isFiltered = eventQueryRequestIsFiltered,
            onClick = {
                VideoAnalytics.logEvent(AppAnalyticsEvent.EventListFilters)
                onNavigationEvent(NavigationEvent.OnNavigate(Screen.Filters))
            }
        )
    }

    // The order must match composableContentPairs and the pager page indices, because TabsPager
    // receives both lists.
    val screenTabNavPairs: List<Screen> = listOf(
        Screen.EventsListAll,
        Screen.EventsListStarred
    )
    
    // On either page, a refresh reloads both paging lists, so a change in one tab also shows in
    // the other.
    val composableContentPairs: List<@Composable () -> Unit> = listOf(
        {
            EventsListPage(
                state = state,
                onEvent = onEvent,
                onNavigationEvent = onNavigationEvent,
                lazyListState = lazyListStateAll,
                lazyPagingItems = lazyEventsAllItems,
                headerContent = { },
                onRefresh = {
                    lazyEventsAllItems.refresh()
                    lazyEventsStarredItems.refresh()
                },
                onBack = { onNavigationEvent(NavigationEvent.OnBack) },
            )
        },
        {
            // Same as the All page, except it uses the starred list state and the starred items.
            EventsListPage(
                state = state,
                onEvent = onEvent,
                onNavigationEvent = onNavigationEvent,
                lazyListState = lazyListStateStarred,
                lazyPagingItems = lazyEventsStarredItems,
                headerContent = { },
                onRefresh = {
                    lazyEventsAllItems.refresh()
                    lazyEventsStarredItems.refresh()
                },
                onBack = { onNavigationEvent(NavigationEvent.OnBack) },
            )
        }
    )

    Column(modifier = Modifier.fillMaxSize()) {
        // Non-driver users get filter and settings buttons with no back action. Drivers get a back
        // action and the filter button only.
        if (state.userType != VideoHostTypeEnum.Driver) {
            TopBar(
                title = stringResource(R.string.event_list_header_text),
                customRightButtonAvailable = true,
                customRightButton = {
                    Row {
                        filtersIconButtonContent()
                        SettingsIconButton(
                            onClick = {
                                VideoAnalytics.logEvent(AppAnalyticsEvent.EventListSettings)
                                onNavigationEvent(NavigationEvent.OnNavigate(Screen.Settings))
                            }
                        )
                    }
                },
            )
        } else {
            TopBar(
                title = stringResource(R.string.driver_event_list_header_text),
                onBack = { onNavigationEvent(NavigationEvent.OnBack) },
                customRightButtonAvailable = true,
                customRightButton = filtersIconButtonContent
            )
        }

        // TopStart stacks the banner column and the pager at the same origin. The pager is drawn
        // later, so it sits on top, and its top padding decides how much of the banners stays
        // visible.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The height is re-measured on every layout, so it follows the banners appearing or
            // disappearing.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coords ->
                        columnHeight = (coords.size.height / density).dp
                    }
            ) {
                // The VOD prompt needs both a non-driver user and vodEnabled.
                if (state.userType != VideoHostTypeEnum.Driver && state.vodEnabled) {
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 8.dp),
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
                            // The text takes 70% of the row, leaving the remaining width for the
                            // open button.
                            Text(
                                text = stringResource(R.string.event_list_vod_text),
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .fillMaxWidth(0.7f),
                                style = MaterialTheme.typography.bodySmall
                            )

                            // The test tag lets UI tests find this button.
                            ButtonTertiary(
                                onClick = {
                                    onNavigationEvent(NavigationEvent.OnGoToVOD)
                                },
                                modifier = Modifier
                                    .testTag("EventsListScreenGoToVOD")
                            ) {
                                Text(
                                    text = stringResource(R.string.open_text)
                                )
                            }
                        }
                    }
                }
                // The audio notice depends only on audioEnabled, so drivers see it too.
                if (state.audioEnabled) {
                    InlineMessage(
                        text = stringResource(R.string.audio_enabled_informative_banner),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                    )
                }
            }

            // The top padding is columnHeight times pageFraction. For example, a 120 dp column at
            // fraction 0.5 gives 60 dp, and at fraction 0 the pager covers the banners completely.
            TabsPager(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = columnHeight * pageFraction),
                screenTabNavPairs,
                composableContentPairs,
                pagerState
            )
        }
    }
}
