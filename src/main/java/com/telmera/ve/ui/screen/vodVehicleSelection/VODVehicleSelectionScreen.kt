/*
 * Shows a searchable, pull-to-refresh list of vehicles grouped under their initial letters, from
 * which the user picks one. The init composable gets both view models through Koin, collects the
 * selection state with lifecycle awareness, sends a launch event once and passes the state and
 * callbacks to the stateless screen. The screen draws a top bar with search, then picks list,
 * empty, network-error or no content from the state's uiState. Picking a vehicle navigates to date
 * selection and logs an analytics event, while pull-to-refresh and retry both resend the launch
 * event.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.telmera.ve.ui.screen.vodVehicleSelection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telmera.ve.R
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.component.CustomRefreshIndicator
import com.telmera.ve.ui.component.EmptyComponent
import com.telmera.ve.ui.component.EmptySearchComponent
import com.telmera.ve.ui.component.NoNetworkDialog
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.vodVehicleSelection.VehicleSelectionList
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The default arguments cast LocalContext to ViewModelStoreOwner, so the view models are scoped to
 * that owner rather than to this composable; the cast throws if the context is not an owner.
 */
@Composable
fun VODVehicleSelectionInitScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    vodVehicleSelectionViewModel: VODVehicleSelectionViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner)
) {
    val state = vodVehicleSelectionViewModel.state.collectAsStateWithLifecycle()

    // The constant key makes the launch event fire once when this composable enters composition,
    // not on every recomposition.
    LaunchedEffect("VODVehicleSelectionScreen") {
        vodVehicleSelectionViewModel.onEvent(VODVehicleSelectionEvent.OnScreenLaunch)
    }

    VODVehicleSelectionScreen(
        state = state.value,
        onEvent = vodVehicleSelectionViewModel::onEvent,
        onNavigationEvent = navigationViewModel::onEvent
    )
}


/**
 * The no-op default callbacks let the screen be built from a state alone.
 */
@Composable
fun VODVehicleSelectionScreen(
    state: VODVehicleSelectionState,
    onEvent: (VODVehicleSelectionEvent) -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {}
) {

    val refreshState = rememberPullToRefreshState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Finishing the search sends an empty search text, so the filter is cleared instead of
        // keeping the last query.
        TopBar(title = stringResource(id = R.string.select_the_vehicle),
               onBack = { onNavigationEvent(NavigationEvent.OnBack) },
               searchAvailable = true,
               searchText = state.searchedText,
               onSearchTextChanged = { onEvent(VODVehicleSelectionEvent.OnSearchTextChange(it)) },
               onFinishSearch = { onEvent(VODVehicleSelectionEvent.OnSearchTextChange("")) })



        // Counting the start state as refreshing shows the indicator during the first load too,
        // not only after a pull.
        val isRefreshing = state.uiState == UIStateForGenericScreen.OnLoadingState || state.uiState == UIStateForGenericScreen.OnStartState


        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { onEvent(VODVehicleSelectionEvent.OnScreenLaunch) },
            modifier = Modifier
                .fillMaxSize()
                .testTag("VODVehicleSelectionRefreshBox"),
            state = refreshState,
            indicator =  {
                CustomRefreshIndicator(
                    refreshState = refreshState,
                    isRefreshing = isRefreshing
                )
            },
            )
        {

            when (state.uiState) {
                UIStateForGenericScreen.WaitingState -> {

                    // Names are compared upper-cased so case does not affect order, and null names
                    // sort first; for example "bus", "Audi" and null become null, "Audi", "bus".
                    val sortedVehicles =
                        state.listForUi.sortedWith(compareBy { it.name?.uppercase() })

                    // groupBy keeps the sorted order, so sections come out alphabetically; "Bmw"
                    // and "bus" both fall under "B", and null or empty names go under the "" key.
                    val map = sortedVehicles.groupBy { vehicle ->
                        vehicle.name?.firstOrNull()?.uppercaseChar()?.toString() ?: ""
                    }


                    // An empty fetched list shows the no-vehicles view, while a non-empty fetched
                    // list with an empty listForUi shows the search-empty view with the current
                    // text.
                    if (state.listFromApi.isNotEmpty()) {
                        if (state.listForUi.isNotEmpty()) {
                            // This state is remembered only inside this branch, so the scroll
                            // position resets whenever the branch leaves composition, such as
                            // during a reload.
                            val listState = rememberLazyListState()

                            Box(
                                Modifier
                                    .fillMaxSize(),
                                contentAlignment = Alignment.TopStart
                            ) {

                                VehicleSelectionList(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(top = 4.dp),
                                    scrollableState = listState,
                                    mapOfCharToCategory = map,
                                    onSelectVehicle = { vehicle ->
                                        onNavigationEvent(NavigationEvent.OnGoToVODDateSelection(vehicle))
                                        VideoAnalytics.logEvent(AppAnalyticsEvent.VODSelectVehicle)
                                    },
                                )
                            }

                        } else {
                            EmptySearchComponent(state.searchedText)
                        }
                    } else {
                        EmptyComponent(
                            text = stringResource(id = R.string.no_vehicles_found),
                            imageRes = R.drawable.empty_vehicle_group_list
                        )
                    }
                }

                // Nothing is drawn here; the refresh indicator alone shows progress.
                UIStateForGenericScreen.OnStartState, UIStateForGenericScreen.OnLoadingState -> { }

                // Retry resends the launch event, and dismissing the dialog leaves the screen.
                UIStateForGenericScreen.OnNetworkErrorState -> {
                    NoNetworkDialog(
                        onRetry = { onEvent(VODVehicleSelectionEvent.OnScreenLaunch) },
                        onDismiss = { onNavigationEvent(NavigationEvent.OnBack) },
                    )
                }
            }
        }
    }
}
