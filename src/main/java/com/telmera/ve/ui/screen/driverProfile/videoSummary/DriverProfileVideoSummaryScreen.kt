/*
 * Shows a driver's video summary: the first composable obtains view models from Koin, starts
 * loading for the given driver and passes state and callbacks to a stateless screen. The screen
 * draws a top bar and time-range tabs, then, depending on `uiState`, a loader, a network-error
 * dialog or a scrollable list of summary counts. Tab clicks and retries go back to the view model
 * as events. Tapping a count asks the view model to fold that element into the event query in a
 * coroutine, passes the new request up, navigates to the start destination and logs analytics.
 */
package com.telmera.ve.ui.screen.driverProfile.videoSummary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telmera.ve.R
import com.telmera.ve.data.network.driverProfile.model.DriverProfileVideoSummaryElementEnum
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.component.NoNetworkDialog
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.driverProfile.DriverProfileTimeRangeTabsBar
import com.telmera.ve.ui.component.driverProfile.videoSummary.DriverVideoSummaryRecapButton
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.theme.backgroundVariantGray
import com.telmera.ve.ui.theme.onBackgroundVariantGray
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Connects the stateless screen to its view models. By default both view models come from
 * `LocalContext` cast to `ViewModelStoreOwner`, so the context must implement that interface or
 * the `as` cast throws.
 */
@Composable
fun DriverProfileVideoSummaryInitScreen(
    driverId: String,
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    driverProfileVideoSummaryViewModel: DriverProfileVideoSummaryViewModel = koinViewModel(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
    ),
    eventQueryRequest: EventQueryRequest,
    onFiltersUpdatedForDriver: (request: EventQueryRequest) -> Unit
) {
    val state = driverProfileVideoSummaryViewModel.state.collectAsStateWithLifecycle()

    // Keyed on `driverId`, so `OnScreenLaunch` is sent on first composition and again only when
    // the driver changes, not on every recomposition.
    LaunchedEffect(key1 = driverId) {
        driverProfileVideoSummaryViewModel.onEvent(
            DriverProfileVideoSummaryEvent.OnScreenLaunch(
                driverId
            )
        )
    }
    // This scope belongs to the composition, so a filter coroutine still running when the screen
    // leaves composition is cancelled and `onFiltersUpdatedForDriver` is not called.
    val scope = rememberCoroutineScope()

    DriverProfileVideoSummaryScreen(
        state = state.value,
        onEvent = driverProfileVideoSummaryViewModel::onEvent,
        onNavigationEvent = navigationViewModel::onEvent,
        onFiltersUpdatedForDriver = { element ->
            scope.launch {
                // Starts from the `eventQueryRequest` passed into this composition and adds the
                // tapped element; the caller receives only the returned request.
                val updatedRequest = driverProfileVideoSummaryViewModel.applyFilters(eventQueryRequest, element)
                onFiltersUpdatedForDriver.invoke(updatedRequest)
            }
        }
    )
}

/**
 * Stateless: it reads only `state`, and every action goes out through the callbacks. The event and
 * navigation callbacks default to no-ops, so it can be built with just a state and a filter
 * callback.
 */
@Composable
fun DriverProfileVideoSummaryScreen(
    state: DriverProfileVideoSummaryState,
    onEvent: (DriverProfileVideoSummaryEvent) -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {},
    onFiltersUpdatedForDriver: (DriverProfileVideoSummaryElementEnum) -> Unit
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(backgroundVariantGray)
    ) {
        TopBar(
            title = stringResource(R.string.driver_profile_video_summary),
            onBack = {
                onNavigationEvent(NavigationEvent.OnBack)
            }
        )

        // A tab click sends the tab's time range and index to the view model and logs the range's
        // `weeks`; the highlighted tab comes back through `state.currentTab`.
        DriverProfileTimeRangeTabsBar(
            currentPosition = state.currentTab
        ) { timeRange, index ->
            onEvent.invoke(
                DriverProfileVideoSummaryEvent.OnClickOnTab(timeRange, index)
            )
            VideoAnalytics.logEvent(AppAnalyticsEvent.DPVideoSummaryWeeks(timeRange.weeks))
        }

        when (state.uiState) {
            // Before any load (`OnStartState`) and during a load, a centered loader fills the
            // content area.
            UIStateForGenericScreen.OnStartState,
            UIStateForGenericScreen.OnLoadingState -> {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Loader(Modifier.align(Alignment.Center))
                }
            }

            UIStateForGenericScreen.OnNetworkErrorState -> {
                // Retry sends `OnScreenLaunch` again with the current tab and time range, so a
                // reload keeps the selected range, unlike the first launch, which passes only the
                // driver id. Dismissing goes back.
                NoNetworkDialog(
                    onRetry = {
                        onEvent.invoke(
                            DriverProfileVideoSummaryEvent.OnScreenLaunch(
                                state.driverId,
                                state.currentTab,
                                state.currentTimeRangeEnum
                            )
                        )
                    },
                    onDismiss = {
                        onNavigationEvent(NavigationEvent.OnBack)
                    })
            }

            UIStateForGenericScreen.WaitingState -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    // The label above the counts shows `timeRangeString`; the test tag lets UI
                    // tests find it.
                    Text(
                        text = state.timeRangeString,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                            .fillMaxWidth()
                            .testTag("DriverProfileVideoSummaryScreenTimeRange"),
                        color = onBackgroundVariantGray,
                        style = MaterialTheme.typography.labelSmall,
                        textAlign = TextAlign.Center
                    )
                    // One button per summary element, showing its name, icon and count. On click,
                    // the filter callback runs first, but in the wrapper it only launches a
                    // coroutine, so navigation is dispatched before the updated request arrives.
                    // The navigation flag is true only for `Starred`; every other element passes
                    // false.
                    state.videoSummaryElements.forEach { element ->
                        DriverVideoSummaryRecapButton(
                            name = stringResource(element.enum.text),
                            icon = { element.enum.icon() },
                            number = element.value.toString(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            onClick = {
                                onFiltersUpdatedForDriver.invoke(element.enum)
                                onNavigationEvent.invoke(NavigationEvent.OnNavigateToStartDestination(element.enum == DriverProfileVideoSummaryElementEnum.Starred))
                                VideoAnalytics.logEvent(
                                    AppAnalyticsEvent.DPVideoSummaryElement(element.enum.eventKey)
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
