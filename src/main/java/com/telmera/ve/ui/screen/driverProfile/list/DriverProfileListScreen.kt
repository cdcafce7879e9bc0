/*
 * Shows the driver profile list with search, a filter entry point, pull-to-refresh and empty and
 * offline states. The entry composable collects state from the list view model and the navigation
 * view model, sends one launch event, and passes both into the stateless screen. The stateless
 * screen never changes state itself. Each user action leaves it as a DriverProfileListEvent or a
 * NavigationEvent callback, and some actions also log analytics. The uiState value picks the body,
 * and refresh and network retry both reuse the launch event to reload.
 */
package com.telmera.ve.ui.screen.driverProfile.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import com.telmera.ve.R
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.component.CustomRefreshIndicator
import com.telmera.ve.ui.component.EmptyComponent
import com.telmera.ve.ui.component.EmptySearchComponent
import com.telmera.ve.ui.component.NoNetworkDialog
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.driverProfile.list.DriverProfileListList
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.navigation.Screen

/**
 * The navigation view model is resolved against LocalContext cast to ViewModelStoreOwner, so the
 * instance comes from the context's store rather than this destination's. The cast throws a
 * ClassCastException if the context is not a ViewModelStoreOwner.
 */
@Composable
fun DriverProfileListInitScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    driverProfileListViewModel: DriverProfileListViewModel = koinViewModel(),
) {
    // Lifecycle-aware collection stops reading the flow while the lifecycle is below STARTED and
    // resumes from the latest value afterwards.
    val state by driverProfileListViewModel.state.collectAsStateWithLifecycle()
    val navigationState by navigationViewModel.state.collectAsStateWithLifecycle()

    // With a constant key, the effect runs once each time this composable enters composition and
    // is not repeated on recomposition.
    LaunchedEffect("DriverProfileListScreen") {
        driverProfileListViewModel.onEvent(DriverProfileListEvent.OnScreenLaunch)
    }

    DriverProfileListScreen(
        state,
        driverProfileListViewModel::onEvent,
        navigationViewModel::onEvent,
        navigationState.videoFleetResourceHelper,
    )
}

/**
 * Takes plain state and callbacks, which default to no-ops, so tests can render any state without
 * view models. Only the resource helper has no default.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DriverProfileListScreen(
    state: DriverProfileListState,
    onEvent: (DriverProfileListEvent) -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {},
    videoFleetResourceHelper: VideoFleetResourceHelper,
) {
    val context = LocalContext.current

    val refreshState = rememberPullToRefreshState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Search is offered only when the unfiltered API list has entries. The text field shows
        // state.searchedText, so the view model owns the query.
        TopBar(
            title = stringResource(id = R.string.driver_profile_list_title),
            searchText = state.searchedText,
            searchAvailable = state.listFromApi.isNotEmpty(),
            onSearchTextChanged = remember(onEvent) {
                { newText: String ->
                    onEvent(
                        DriverProfileListEvent.OnSearchTextChange(
                            newText,
                        ),
                    )
                }
            },
            onFinishSearch = remember(onEvent) {
                {
                    // Closing search clears the query by sending empty text through the same event
                    // that typing uses.
                    onEvent(
                        DriverProfileListEvent.OnSearchTextChange(
                            "",
                        ),
                    )
                }
            },
            onClickOnSearch = remember {
                {
                    // This is remembered without keys because the lambda captures nothing that
                    // changes between recompositions.
                    VideoAnalytics.logEvent(AppAnalyticsEvent.DriverListSearch)
                }
            },
            customRightButtonAvailable = true,
            customRightButton = {
                IconButton(
                    modifier = Modifier
                        .testTag("DriverProfileListScreenFilters"),
                    onClick = remember(onNavigationEvent) {
                        {
                            // Navigation is requested first and the analytics event is logged
                            // after it.
                            onNavigationEvent(NavigationEvent.OnNavigate(Screen.DriverProfileFilters))
                            VideoAnalytics.logEvent(AppAnalyticsEvent.DriverListFilters)
                        }
                    },
                ) {
                    // The test tag carries the filter flag, giving
                    // "DriverProfileListScreenFiltersImage_true" when filtered, so tests can check
                    // which icon is shown.
                    Image(
                        modifier = Modifier
                            .testTag("DriverProfileListScreenFiltersImage_${state.eventQueryRequestIsFiltered}"),
                        painter = if (state.eventQueryRequestIsFiltered) {
                            painterResource(id = R.drawable.filter_on)
                        } else {
                            painterResource(id = R.drawable.filter_off)
                        },
                        contentDescription = null,
                    )
                }
            },
        )
        // The indicator spins for both the start and the loading states. The when block below
        // draws no body for those states, so the indicator is the only feedback.
        val isRefreshing = state.uiState == UIStateForGenericScreen.OnLoadingState || state.uiState == UIStateForGenericScreen.OnStartState
        // Pulling sends OnScreenLaunch again, so a manual refresh follows the same load path as
        // the first launch.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = remember(onEvent) { { onEvent(DriverProfileListEvent.OnScreenLaunch) } },
            modifier = Modifier
                .fillMaxSize()
                .testTag("DriverProfileListRefreshBox"),
            state = refreshState,
            indicator = {
                CustomRefreshIndicator(
                    refreshState = refreshState,
                    isRefreshing = isRefreshing,
                )
            },
        ) {
            // Every uiState case is listed, and only WaitingState shows content. The other cases
            // show nothing or the offline dialog.
            when (state.uiState) {
                UIStateForGenericScreen.WaitingState -> {
                    // An empty listFromApi means there are no drivers at all, which gives the
                    // empty state with a link. A non-empty API list with an empty listForUi means
                    // the search matched nothing.
                    if (state.listFromApi.isNotEmpty()) {
                        // The emptiness check reads listForUi, but the list itself draws
                        // mapForUiGrouped. The view model must keep these two consistent.
                        if (state.listForUi.isNotEmpty()) {
                            // The scroll state is remembered inside this branch, so it is
                            // discarded whenever the branch leaves composition. For example, a
                            // search with no matches followed by clearing it starts the list back
                            // at the top.
                            val driverListState = rememberLazyListState()
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // The driver id is turned into a string for the route, and
                                // analytics is logged after the navigation request.
                                DriverProfileListList(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(top = 4.dp),
                                    listState = driverListState,
                                    mapForUi = state.mapForUiGrouped,
                                    onDriverClick = remember(onNavigationEvent) {
                                        { driver ->
                                            onNavigationEvent(
                                                NavigationEvent.OnNavigateToDriverProfileSubPage(
                                                    Screen.DriverProfile(
                                                        id = driver.id.toString(),
                                                    ),
                                                ),
                                            )
                                            // This event is logged on every driver tap, after the
                                            // sub-page navigation is sent.
                                            VideoAnalytics.logEvent(AppAnalyticsEvent.DriverListToDriverProfile)
                                        }
                                    },
                                )
                            }
                        } else {
                            // The current query is passed in so the message can refer to it.
                            EmptySearchComponent(
                                searchedText = state.searchedText,
                            )
                        }
                    } else {
                        // This wrapper Column has a bare Modifier, so the empty component is sized
                        // by its own content rather than by the refresh box.
                        Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            EmptyComponent(
                                text = stringResource(id = R.string.driver_profile_empty_list),
                                imageRes = R.drawable.no_driver_found,
                                linkBottom = stringResource(id = R.string.driver_profile_empty_list_link_text),
                                onLinkClick = remember(onNavigationEvent, context, videoFleetResourceHelper) {
                                    {
                                        // The URL is looked up at click time from a string
                                        // resource id that the helper supplies. The remember keys
                                        // include the helper and context, so a new helper gives a
                                        // fresh lambda instead of a stale one.
                                        val url = context.getString(videoFleetResourceHelper.getDriverListEmptyUrl())
                                        onNavigationEvent(
                                            NavigationEvent.OnOpenUrl(
                                                context = context,
                                                url = url,
                                            ),
                                        )
                                    }
                                },
                            )
                        }
                    }
                }

                // No body is drawn here, so the refresh indicator is the only visual during a
                // load.
                UIStateForGenericScreen.OnStartState, UIStateForGenericScreen.OnLoadingState ->
                    Unit

                // The offline dialog replaces the whole body. Neither a list nor an empty state is
                // shown behind it.
                UIStateForGenericScreen.OnNetworkErrorState -> {
                    // Retry reloads through the launch event. Dismiss navigates back, so declining
                    // to retry leaves this screen.
                    NoNetworkDialog(
                        onRetry = remember(onEvent) {
                            { onEvent(DriverProfileListEvent.OnScreenLaunch) }
                        },
                        onDismiss = remember(onNavigationEvent) {
                            {
                                // OnBack is sent without any state change, so the list view model
                                // keeps its network error state until it is reloaded.
                                onNavigationEvent(
                                    NavigationEvent.OnBack,
                                )
                            }
                        },
                    )
                }
            }
        }
    }
}
