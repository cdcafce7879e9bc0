/*
 * Shows a vehicle's timeline for one date and hour. While the view model loads, a spinner is
 * shown; on a network error, a retry dialog; once data is ready, a bottom sheet scaffold with a
 * map of the hour's plots behind a sheet that lists them. The chosen hour lives in local state and
 * reaches the view model through onScreenStateChange with OnStartState, which the first launch,
 * the retry button and every hour change all use to reload. Both view models are scoped to the
 * hosting activity, so LocalContext must be a ComponentActivity or the cast throws.
 */
package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.Loader
import com.telmera.ve.compose.ui.component.NoNetworkDialog
import com.telmera.ve.compose.ui.component.TopBar
import com.telmera.ve.compose.ui.component.vodTimeline.TimelineBottomSheet
import com.telmera.ve.compose.ui.component.vodTimeline.TimelineMap
import com.telmera.ve.compose.ui.model.UIStateForGenericScreen
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.compose.ui.viewModel.VODTimelineViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * BottomSheetScaffold and rememberBottomSheetScaffoldState are experimental Material APIs, so they
 * need this opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VODTimelineScreen(
    selectedVehicleId: Int,
    selectedVehicleName: String,
    selectedDate: String,
    selectedTimeSlot: Int,
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    viewModel: VODTimelineViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onBack: () -> Unit = {}
) {
    // Seeded once from selectedTimeSlot and then changed only from the sheet; remember has no key,
    // so a new selectedTimeSlot argument on recomposition does not reset it.
    var selectedTimeSlotUsed by remember { mutableStateOf(selectedTimeSlot) }
    // The constant key makes this run once when the screen enters composition, not on
    // recomposition; every later reload comes from the callbacks below.
    LaunchedEffect("VODTimelineScreen") {
        viewModel.onScreenStateChange(UIStateForGenericScreen.OnStartState, selectedTimeSlot = selectedTimeSlotUsed)
    }
    // Read here because the click lambdas below are not composable and cannot read LocalContext
    // themselves.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // OnStartState and OnLoadingState both show the spinner, so a requested reload shows the
        // spinner at once; any other state not listed renders nothing.
        when (viewModel.UIState) {
            UIStateForGenericScreen.OnLoadingState,
            UIStateForGenericScreen.OnStartState -> {
                // The box fills the column so the loader sits in the centre of the whole screen.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    Loader(modifier = Modifier.align(Alignment.Center))
                }
            }

            UIStateForGenericScreen.OnNetworkErrorState -> {
                // OK retries with the hour currently shown, not the one first passed in;
                // dismissing leaves the screen.
                NoNetworkDialog(
                    onOkButton = {
                        viewModel.onScreenStateChange(
                            UIStateForGenericScreen.OnStartState,
                            selectedTimeSlotUsed
                        )
                    },
                    onDismiss = { onBack() }
                )
            }

            UIStateForGenericScreen.WaitingState -> {
                // Remembered inside this branch, so the sheet state is dropped whenever the state
                // leaves WaitingState, for example during an hour reload, and the sheet comes back
                // at its peek height.
                val scaffoldState = rememberBottomSheetScaffoldState()
                val bottomSheetGesturesCornerRadius = 16.dp
                // The collapsed bottom sheet takes two fifths of the screen height
                val screenHeight = LocalConfiguration.current.screenHeightDp
                // For example, a screen 800 dp tall gives 800 / 2.5 = 320.0, so the sheet peeks at
                // 320 dp.
                val bottomSheetMinHeight = (screenHeight / 2.5).dp
                // The sheet and the map both read plotsInSelectedHour, so they always show the
                // same hour. An hour change updates selectedTimeSlotUsed before reloading, so
                // later navigation passes the new hour.
                BottomSheetScaffold(
                    sheetShape = RoundedCornerShape(
                        topStart = bottomSheetGesturesCornerRadius,
                        topEnd = bottomSheetGesturesCornerRadius
                    ),
                    scaffoldState = scaffoldState,
                    sheetPeekHeight = bottomSheetMinHeight,
                    topBar = {
                        TopBar(
                            title = stringResource(id = R.string.label_timeline),
                            onBack = onBack,
                            showActions = false
                        )
                    },
                    sheetContent = {
                        val plotsToShowInTimelineBottomSheet = viewModel.plotsInSelectedHour
                        TimelineBottomSheet(
                            selectedVehicleName = selectedVehicleName,
                            selectedDate = selectedDate,
                            selectedTimeSlot = selectedTimeSlotUsed,
                            onTimeSlotChange = {
                                selectedTimeSlotUsed = it
                                viewModel.onScreenStateChange(
                                    UIStateForGenericScreen.OnStartState,
                                    it
                                )
                            },
                            plotsInSelectedHour = plotsToShowInTimelineBottomSheet,
                            onPlotItemClick = { tpId, selectedPlot ->
                                if (selectedPlot.isPrivate()) {
                                    // getVodPrivacyUrl gives a string resource id, which is
                                    // resolved through the context before the URL is opened.
                                    val privacyUrl = context.getString(navigationViewModel.videoFleetResourceHelper.getVodPrivacyUrl())
                                    navigationViewModel.openUrl(context,privacyUrl)
                                } else {
                                    // A plot that is not private opens the snapshot screen,
                                    // passing the vehicle id as videoFleetId.
                                    navigationViewModel.goToVodSnapshotScreen(
                                        videoFleetId = selectedVehicleId,
                                        tpId = tpId,
                                        selectedTimeSlot = selectedTimeSlotUsed
                                    )
                                }
                            },
                            onPlayAllClick = { tpId ->
                                navigationViewModel.goToVodPlotPreviewScreen(
                                    videoFleetId = selectedVehicleId,
                                    selectedTpId = tpId,
                                    selectedTimeSlot = selectedTimeSlotUsed
                                )
                            }
                        )
                    },
                    content = {
                        val mapPlots = viewModel.plotsInSelectedHour
                        TimelineMap(plots = mapPlots)
                    }
                )
            }
            else -> {}
        }
    }
}
