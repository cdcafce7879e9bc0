/*
 * Shows a vehicle's video-on-demand timeline for one date and hour, as a map of plots with a
 * bottom sheet listing the same plots. VODTimelineInitScreen fetches both view models, sends the
 * launch event once, and passes plain state and callbacks to VODTimelineScreen. VODTimelineScreen
 * picks its layout from the view model's uiState and turns taps on plots or markers into view
 * model events or navigation events. The hour the user has picked is kept locally, so retrying or
 * opening a plot uses that hour rather than the one the screen was opened with.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.telmera.ve.ui.screen.vodTimeline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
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
import com.telmera.ve.ui.component.vodTimeline.TimelineBottomSheet
import com.telmera.ve.ui.component.vodTimeline.TimelineMap
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * Both default view models are resolved against LocalContext cast to ViewModelStoreOwner, so they
 * are scoped to the hosting context rather than to this composable. The cast throws
 * ClassCastException if that context is not a ViewModelStoreOwner.
 */
@Composable
fun VODTimelineInitScreen(
    selectedVehicleId: Int,
    selectedVehicleName: String,
    selectedDate: String,
    selectedTimeSlot: Int,
    deviceOnline: Boolean,
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    viewModel: VODTimelineViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
) {
    // Both flows are collected with lifecycle awareness, so collection pauses while the lifecycle
    // is below STARTED and recomposition follows each new value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Only videoFleetResourceHelper is read from the navigation state, to build the privacy link
    // for private plots.
    val navState by navigationViewModel.state.collectAsStateWithLifecycle()

    // The key is a constant string, so the launch event is sent once when this enters composition.
    // It is not resent if selectedTimeSlot or deviceOnline change later while the screen stays
    // composed.
    LaunchedEffect("VODTimelineScreen") {
        viewModel.onEvent(
            VODTimelineEvent.OnScreenLaunch(
                selectedTimeSlot, deviceOnline
            )
        )
    }

    // Event handlers are passed as method references, which keeps VODTimelineScreen free of view
    // model types so it can be driven with any state and no-op callbacks.
    VODTimelineScreen(
        selectedVehicleId = selectedVehicleId,
        selectedVehicleName = selectedVehicleName,
        selectedDate = selectedDate,
        selectedTimeSlot = selectedTimeSlot,
        state = state,
        onEvent = viewModel::onEvent,
        onNavigationEvent = navigationViewModel::onEvent,
        videoFleetResourceHelper = navState.videoFleetResourceHelper,
    )
}

/**
 * Draws from the given state and reports every user action through onEvent or onNavigationEvent.
 * It holds only local UI state: the chosen hour and the map type.
 */
@Composable
fun VODTimelineScreen(
    selectedVehicleId: Int,
    selectedVehicleName: String,
    selectedDate: String,
    selectedTimeSlot: Int,
    state: VODTimelineState,
    onEvent: (VODTimelineEvent) -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {},
    videoFleetResourceHelper: VideoFleetResourceHelper,
) {
    // remember has no key, so this takes selectedTimeSlot only on first composition. After that
    // only the bottom sheet's hour picker changes it, and it is the hour used by navigation and by
    // network retries.
    var selectedTimeSlotUsed by remember { mutableStateOf(selectedTimeSlot) }
    val context = LocalContext.current
    // The offline video request completes through a callback from the view model, and this scope
    // runs the navigation from that callback inside the composition's coroutine context.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // WaitingState is the branch that shows the loaded timeline. The start and loading states
        // share a spinner, and a network error shows a dialog.
        when (state.uiState) {
            UIStateForGenericScreen.WaitingState -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The map type is remembered inside this branch. If uiState leaves
                    // WaitingState, the choice is dropped and comes back as TERRAIN when the
                    // branch returns.
                    var mapType by remember { mutableStateOf(MapType.TERRAIN) }
                    val configuration = LocalConfiguration.current

                    // The peek height is screen height divided by 2.5. On an 800dp tall screen the
                    // sheet starts 320dp high and leaves the rest to the map. Changing the hour in
                    // the sheet updates selectedTimeSlotUsed and then resends OnScreenLaunch with
                    // the new slot and the current deviceOnline.
                    BottomSheetScaffold(
                        scaffoldState = rememberBottomSheetScaffoldState(),
                        sheetContent = {
                            TimelineBottomSheet(
                                selectedVehicleName = selectedVehicleName,
                                selectedDate = selectedDate,
                                hourIndex = selectedTimeSlotUsed,
                                onSelectedTimeSlotUsedChange = { timeSlot ->
                                    selectedTimeSlotUsed = timeSlot
                                    onEvent(
                                        VODTimelineEvent.OnScreenLaunch(
                                            selectedTimeSlot = timeSlot,
                                            deviceOnline = state.deviceOnline
                                        )
                                    )
                                },
                                plotsInSelectedHour = state.plotsInSelectedHour,
                                onItemButtonClick = { plotIndex, plot ->
                                    if (plot.isPrivate) {
                                        // Private plots take priority over the online check.
                                        // getVodPrivacyUrl returns a string resource id, which
                                        // context.getString resolves before the URL is handed to
                                        // navigation.
                                        onNavigationEvent(
                                            NavigationEvent.OnOpenUrl(
                                                context,
                                                context.getString(
                                                    videoFleetResourceHelper.getVodPrivacyUrl(),
                                                )
                                            )
                                        )
                                    } else if (!state.deviceOnline) {
                                        // When the device is offline, the view model is asked to
                                        // request the video for this plot and vehicle. The success
                                        // screen opens only when the view model calls the
                                        // callback, and it is always told deviceOnline = false.
                                        onEvent(
                                            VODTimelineEvent.OnRequestVodVideo(
                                                plot,
                                                selectedVehicleId
                                            ) {
                                                scope.launch {
                                                    onNavigationEvent(
                                                        NavigationEvent.OnGoToVodSuccessScreen(
                                                            deviceOnline = false
                                                        )
                                                    )
                                                }
                                            }
                                        )
                                    } else {
                                        // An online device goes straight to the snapshot screen
                                        // for the tapped plot index, using the hour currently
                                        // picked in the sheet rather than the hour the screen was
                                        // opened with.
                                        onNavigationEvent(
                                            NavigationEvent.OnGoToVodSnapshotScreen(
                                                vehicleId = selectedVehicleId,
                                                plotPosition = plotIndex,
                                                selectedHourSlot = selectedTimeSlotUsed
                                            )
                                        )
                                        // The preview analytics event is logged only on this
                                        // online, non-private path. The privacy link and the
                                        // offline request log nothing here.
                                        VideoAnalytics.logEvent(AppAnalyticsEvent.VODTimelinePreviewVideo)
                                    }
                                },
                                onItemImageClick = { plotKeyIndex ->
                                    onNavigationEvent(
                                        NavigationEvent.OnGoToVodPlotPreviewScreen(
                                            vehicleId = selectedVehicleId,
                                            plotPosition = plotKeyIndex,
                                            selectedHourSlot = selectedTimeSlotUsed,
                                            deviceOnline = state.deviceOnline
                                        )
                                    )
                                },
                                deviceOnline = state.deviceOnline
                            )
                        },
                        sheetPeekHeight = (configuration.screenHeightDp / 2.5).dp,
                        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                        sheetContainerColor = MaterialTheme.colorScheme.background,
                        sheetTonalElevation = 0.dp,
                        topBar = {
                            TopBar(
                                title = stringResource(R.string.label_timeline),
                                onBack = { onNavigationEvent(NavigationEvent.OnBack) },
                            )
                        },
                        content = { _ ->
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // A marker tap opens the same plot preview screen as tapping a
                                // plot image in the sheet, so both entry points pass the same
                                // vehicle, hour and online flag.
                                TimelineMap(
                                    plotsInSelectedHour = state.plotsInSelectedHour,
                                    mapType = mapType,
                                    onMarkerClick = { plotKeyIndex ->
                                        onNavigationEvent(
                                            NavigationEvent.OnGoToVodPlotPreviewScreen(
                                                vehicleId = selectedVehicleId,
                                                plotPosition = plotKeyIndex,
                                                selectedHourSlot = selectedTimeSlotUsed,
                                                deviceOnline = state.deviceOnline
                                            )
                                        )
                                    }
                                )
                                // Drawn after the map in the same Box, so it sits on top of the
                                // map in the top-right corner. Its callback only replaces the
                                // local mapType, which TimelineMap reads on the next
                                // recomposition.
                                MapTypeChooser(
                                    modifier = Modifier.align(Alignment.TopEnd),
                                    currentMapType = mapType,
                                    onMapTypeChange = { newMapType -> mapType = newMapType })
                            }
                        }
                    )
                }
            }

            // Start and loading share one branch. The spinner is centred by its own align
            // modifier, even though the Box's default alignment is TopStart.
            UIStateForGenericScreen.OnStartState, UIStateForGenericScreen.OnLoadingState -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Loader(
                        modifier = Modifier.align(alignment = Alignment.Center)
                    )
                }
            }

            // Retry resends the launch event with selectedTimeSlotUsed, so it reloads the hour
            // last picked in the sheet. Dismissing the dialog leaves the screen instead of staying
            // on an empty layout.
            UIStateForGenericScreen.OnNetworkErrorState -> {
                NoNetworkDialog(
                    onRetry = {
                        onEvent(
                            VODTimelineEvent.OnScreenLaunch(
                                selectedTimeSlot = selectedTimeSlotUsed,
                                deviceOnline = state.deviceOnline
                            )
                        )
                    },
                    onDismiss = {
                        onNavigationEvent(NavigationEvent.OnBack)
                    }
                )
            }
        }
    }
}
