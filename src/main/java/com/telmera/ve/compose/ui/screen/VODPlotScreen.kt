/*
 * Shows one vehicle's plot points for a chosen time slot as a map above a swipeable list, with
 * both driven by one pager state. On first composition it asks the view model to start for that
 * time slot. The view model's uiState then decides what is drawn: a loader while starting or
 * loading, the map and list in WaitingState, or a retry dialog on network error. Tapping a list
 * item opens a privacy page for private points; otherwise it goes to the snapshot screen with the
 * vehicle, the tapped position and the original time slot.
 */
package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.rememberPagerState
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.Loader
import com.telmera.ve.compose.ui.component.NoNetworkDialog
import com.telmera.ve.compose.ui.component.TopBar
import com.telmera.ve.compose.ui.component.vodPlot.PlotList
import com.telmera.ve.compose.ui.component.vodPlot.PlotMap
import com.telmera.ve.compose.ui.model.UIStateForGenericScreen
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.compose.ui.viewModel.VODPlotViewModel
import com.telmera.ve.model.vod.JourneyPlotTp
import org.koin.androidx.compose.koinViewModel

/**
 * Both view models come from the activity's ViewModelStore, so LocalContext must be a
 * ComponentActivity or the cast throws.
 */
@Composable
fun VODPlotScreen(
    selectedVehicleId: Int,
    selectedPlotPosition: Int,
    selectedTimeSlot: Int,
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    viewModel: VODPlotViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onBack: () -> Unit = {}
) {

    val context = LocalContext.current
    // The key is constant, so this runs only when the screen enters composition, not when
    // selectedTimeSlot changes on recomposition.
    LaunchedEffect(key1 = "VODPlotScreen") {
        viewModel.onScreenStateChange(UIStateForGenericScreen.OnStartState, selectedTimeSlot)
    }
    Column(modifier = Modifier.fillMaxSize()) {
        TopBar(
            stringResource(id = R.string.vod_interaction_screen_title),
            onBack,
            hasActionTitle = false
        )
        // Any state not handled below draws nothing under the top bar.
        when (viewModel.uiState) {
            UIStateForGenericScreen.WaitingState -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    // PlotMap reads currentPage from this same state, so swiping the list moves
                    // the map's selected point.
                    val state = rememberPagerState()

                    PlotMap(
                        mapPoints = viewModel.plotsInSelectedHour,
                        selectedPlotPosition = state.currentPage
                    )

                    PlotList(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        state = state,
                        data = viewModel.plotsInSelectedHour,
                        onItemClick = { position: Int, point: JourneyPlotTp ->
                            if (point.isPrivate) {
                                // The helper returns a string resource id, which is resolved with
                                // the current context before it is opened.
                                val privacyUrl = context.getString(navigationViewModel.videoFleetResourceHelper.getVodPrivacyUrl())
                                navigationViewModel.openUrl(context, privacyUrl)
                            } else {
                                navigationViewModel.goToVodSnapshotScreen(
                                    vehicleId = selectedVehicleId,
                                    plotPosition = position,
                                    originTimeSlot = selectedTimeSlot
                                )
                            }
                        }
                    )
                    // Once the pages are available, scroll to the selected plot index
                    LaunchedEffect(key1 = state.pageCount) {
                        // Keyed on pageCount, this reruns when the data arrives. The guard skips
                        // an index that does not exist: with 3 pages and selectedPlotPosition 5,
                        // the list stays on page 0.
                        if (state.pageCount > selectedPlotPosition) {
                            state.animateScrollToPage(selectedPlotPosition)
                        }
                    }
                }
            }
            // OnStartState also shows the loader, because the start request is only sent from the
            // effect after the first frame.
            UIStateForGenericScreen.OnStartState, UIStateForGenericScreen.OnLoadingState -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    Loader(modifier = Modifier.align(Alignment.Center))
                }
            }
            UIStateForGenericScreen.OnNetworkErrorState -> {
                // Retry sends OnStartState again with the same time slot, which restarts loading.
                // Dismissing leaves the screen.
                NoNetworkDialog(
                    positive = { viewModel.onScreenStateChange(UIStateForGenericScreen.OnStartState, selectedTimeSlot) },
                    negative = { onBack() }
                )
            }
            else -> {}
        }
    }
}
