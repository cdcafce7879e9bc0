/*
 * Shows the plots recorded in a selected hour for one vehicle as a map with a swipeable list
 * beneath it, from which the user opens, requests or reads the privacy terms for a plot.
 * VODPlotInitScreen collects state from both view models, sends the launch event once and passes
 * plain state and event callbacks to VODPlotScreen, which holds no view-model reference. The map
 * and the list share one pager state: the map gets the current page, and its selection callback
 * scrolls the pager. The collected uiState decides whether the map, a loader or a retry dialog is
 * shown.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.telmera.ve.ui.screen.vodPlot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.maps.android.compose.MapType
import com.telmera.ve.R
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.domain.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.component.MapTypeChooser
import com.telmera.ve.ui.component.NoNetworkDialog
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.vodPlot.PlotList
import com.telmera.ve.ui.component.vodPlot.PlotMap
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Both view models default to instances resolved against the store owner taken from LocalContext,
 * so callers normally pass only the route arguments.
 */
@Composable
fun VODPlotInitScreen(
    vehicleId: Int,
    selectedPlotPosition: Int,
    selectedTimeSlot: Int,
    deviceOnline: Boolean,
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    vodPlotViewModel: VODPlotViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner)
) {
    val state by vodPlotViewModel.state.collectAsStateWithLifecycle()
    val navigationState by navigationViewModel.state.collectAsStateWithLifecycle()

    // The constant key makes the launch event fire once when this composable enters composition;
    // later recompositions, even with a changed selectedTimeSlot or deviceOnline, do not send it
    // again.
    LaunchedEffect("VODPlotScreen") {
        vodPlotViewModel.onEvent(
            VODPlotEvent.OnScreenLaunch(selectedTimeSlot, deviceOnline)
        )
    }

    // Only state values and method references go down, so the inner screen reports user actions
    // solely through onEvent and onNavigationEvent.
    VODPlotScreen(
        vehicleId,
        selectedPlotPosition,
        selectedTimeSlot,
        state,
        vodPlotViewModel::onEvent,
        navigationViewModel::onEvent,
        navigationState.videoFleetResourceHelper
    )
}

@Composable
fun VODPlotScreen(
    vehicleId: Int,
    selectedPlotPosition: Int,
    selectedTimeSlot: Int,
    state: VODPlotState,
    onEvent: (VODPlotEvent) -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {},
    videoFleetResourceHelper: VideoFleetResourceHelper
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(
            stringResource(R.string.vod_interaction_screen_title),
            onBack = {
                onNavigationEvent(NavigationEvent.OnBack)
            }
        )
        when (state.uiState) {
            UIStateForGenericScreen.WaitingState -> {
                // The chosen map type lives only in this branch's composition, so it falls back to
                // TERRAIN whenever the screen leaves the waiting state and returns.
                val mapType = remember { mutableStateOf(MapType.TERRAIN) }
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The page count is a lambda read by the pager, so it follows the current size
                    // of plotsInSelectedHour rather than the size at first composition.
                    val pagerState = rememberPagerState(pageCount = { state.plotsInSelectedHour.size })
                    val plotsInSelectedHour = state.plotsInSelectedHour
                    PlotMap(
                        plotsInSelectedHour,
                        pagerState.currentPage,
                        mapType.value
                    ) {
                        // animateScrollToPage suspends, so it runs in the screen's coroutine
                        // scope; any exception, such as one from a scroll being interrupted, is
                        // printed and otherwise ignored.
                        scope.launch {
                            try {
                                pagerState.animateScrollToPage(it)
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }
                    }
                    PlotList(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        pagerState,
                        state.plotsInSelectedHour,
                        {
                                // A tapped plot takes one of three paths: a private plot opens the
                                // privacy URL, an offline device requests the video and then shows
                                // the success screen, and an online device opens the snapshot
                                // screen.
                                index, plot ->
                            if (plot.isPrivate) {
                                // The helper returns a string resource id, which is resolved to
                                // the URL text through the context here.
                                val privacyUrl = context.getString(videoFleetResourceHelper.getVodPrivacyUrl())
                                onNavigationEvent(NavigationEvent.OnOpenUrl(context, privacyUrl))
                            } else if (!state.deviceOnline) {
                                // Offline device: request the video, then show the success screen
                                onEvent(VODPlotEvent.OnRequestVodVideo(plot, vehicleId) {
                                    // The completion callback is run by the view model after its
                                    // request, and navigation is dispatched through this
                                    // composition's scope.
                                    scope.launch {
                                        onNavigationEvent(NavigationEvent.OnGoToVodSuccessScreen(false))
                                    }
                                })
                            } else {
                                // The list index is passed on with the time slot so the snapshot
                                // screen can locate the same plot.
                                onNavigationEvent(NavigationEvent.OnGoToVodSnapshotScreen(vehicleId, index, selectedTimeSlot))
                                VideoAnalytics.logEvent(AppAnalyticsEvent.VODPlotPreviewVideo)
                            }
                        },
                        state.deviceOnline
                    )
                    // Scroll to the initially selected plot once
                    LaunchedEffect(true) {
                        try {
                            // Keyed on true, this runs once each time the waiting branch enters
                            // composition; for example, a selectedPlotPosition of 3 animates the
                            // pager from page 0 to page 3.
                            pagerState.animateScrollToPage(selectedPlotPosition)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                    MapTypeChooser(
                        modifier = Modifier
                            .align(Alignment.TopEnd),
                        currentMapType = mapType.value,
                        onMapTypeChange = {
                            mapType.value = it
                        }
                    )
                }
            }

            // Start and loading states share the same centered loader.
            UIStateForGenericScreen.OnStartState,
            UIStateForGenericScreen.OnLoadingState -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Loader(modifier = Modifier.align(Alignment.Center))
                }
            }

            UIStateForGenericScreen.OnNetworkErrorState -> {
                NoNetworkDialog(
                    onRetry = {
                        onEvent(VODPlotEvent.OnScreenLaunch(selectedTimeSlot, state.deviceOnline))
                    },
                    onDismiss = {
                        onNavigationEvent(NavigationEvent.OnBack)
                    }
                )
            }

        }
    }
}
