package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.ButtonPrimary
import com.telmera.ve.compose.ui.component.Loader
import com.telmera.ve.compose.ui.component.NoNetworkDialog
import com.telmera.ve.compose.ui.component.TopBar
import com.telmera.ve.compose.ui.component.vodDateSelection.TimeSelectionListItem
import com.telmera.ve.compose.ui.component.vodDateSelection.VODDateSection
import com.telmera.ve.compose.ui.component.vodDateSelection.VehicleOfflineDialog
import com.telmera.ve.compose.ui.model.UIStateForGenericScreen
import com.telmera.ve.compose.ui.theme.onBackgroundVariantGray
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.compose.ui.viewModel.VODDateSelectionViewModel
import com.telmera.ve.ui.utils.buildAvailableVideoLabel
import com.telmera.ve.ui.utils.buildEarliestLabelString
import com.telmera.ve.ui.utils.getDateSelectedString
import org.koin.androidx.compose.koinViewModel

/**
 * Both view models default to the hosting activity's ViewModelStore, so state such as
 * timeSlotSelected outlives this screen. The context must be a ComponentActivity or the cast
 * throws.
 */
@Composable
fun VODDateSelectionScreen(
    vehicleId: Int,
    vehicleName: String,
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    vodDateSelectionViewModel: VODDateSelectionViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onBack: () -> Unit = {},
) {

    val context = LocalContext.current
    // The constant key makes this run once when the screen enters composition, not on every
    // recomposition. Because both view models are scoped to the activity, this restart is what
    // refreshes them for the current vehicleId.
    LaunchedEffect(key1 = "VODDateSelectionScreen") {
        vodDateSelectionViewModel.onScreenStateChange(UIStateForGenericScreen.OnStartState, vehicleId)
    }
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.vod_select_the_date_of_the_event),
                backFunction = onBack,
                false,
                false
            )
        },
        bottomBar = {
            if (vodDateSelectionViewModel.deviceInfo != null) {
                // Shown only once deviceInfo has loaded. It stays disabled until a time slot is
                // picked, which is what makes the non-null assertion on timeSlotSelected in
                // onClick hold.
                ButtonPrimary(
                    onClick = {
                        val dateSelectedString = getDateSelectedString(vodDateSelectionViewModel.dateCalendar, "dd MMM yyyy")
                        navigationViewModel.goToVodTimelineMapScreen(
                            vehicleId,
                            vehicleName,
                            dateSelectedString,
                            vodDateSelectionViewModel.timeSlotSelected!!
                        )
                    }, modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .testTag("apply_button"),
                    enabled = vodDateSelectionViewModel.timeSlotSelected != null
                ) {
                    Text(text = "apply")
                }
            }
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            when (vodDateSelectionViewModel.uiState) {
                UIStateForGenericScreen.WaitingState -> {
                    // While waiting, a null deviceInfo renders nothing in the body. An offline
                    // device shows a dialog instead of the pickers.
                    vodDateSelectionViewModel.deviceInfo?.let { deviceInfo ->
                        if (deviceInfo.online) {
                            Text(
                                text = buildEarliestLabelString(context, deviceInfo.earliestRecordingDate),
                                modifier = Modifier.padding(16.dp),
                                style = MaterialTheme.typography.caption
                            )
                            VODDateSection(vodDateSelectionViewModel, deviceInfo) {
                                // Changing the date reloads only the time list through its own
                                // internal state, so the outer screen keeps showing its content
                                // instead of a full loader.
                                vodDateSelectionViewModel.onTimeInternalStateChange(UIStateForGenericScreen.OnStartState, vehicleId)
                            }
                            VODTimeSection(
                                vodDateSelectionViewModel = vodDateSelectionViewModel,
                                vehicleId = vehicleId,
                                indexSelected = vodDateSelectionViewModel.timeSlotSelected,
                                onBack = onBack,
                                onClickOnElement = { vodDateSelectionViewModel.timeSlotSelected = it },
                            )
                        } else {
                            // Retry restarts the whole screen load for this vehicle, and dismiss
                            // leaves through onBack.
                            VehicleOfflineDialog(
                                { vodDateSelectionViewModel.onScreenStateChange(UIStateForGenericScreen.OnStartState, vehicleId) },
                                { onBack() }
                            )
                        }
                    }
                }

                // Both the initial and loading states show the same centred loader until the view
                // model moves to WaitingState.
                UIStateForGenericScreen.OnStartState,
                UIStateForGenericScreen.OnLoadingState -> Box(Modifier.fillMaxSize()) { Loader(Modifier.align(Alignment.Center)) }

                // Retry reloads the whole screen, while the matching dialog in VODTimeSection
                // reloads only the time list.
                UIStateForGenericScreen.OnNetworkErrorState -> NoNetworkDialog(
                    { vodDateSelectionViewModel.onScreenStateChange(UIStateForGenericScreen.OnStartState, vehicleId) },
                    { onBack() }
                )
            }
        }
    }
}

/**
 * Renders the time slot list from timeInternalUIState, separate from the screen's uiState, so a
 * reload here leaves the date picker untouched.
 */
@Composable
fun VODTimeSection(
    vodDateSelectionViewModel: VODDateSelectionViewModel,
    vehicleId: Int,
    indexSelected: Int?,
    onBack: () -> Unit,
    onClickOnElement: (Int) -> Unit,
) {
    val context = LocalContext.current
    when (vodDateSelectionViewModel.timeInternalUIState) {
        UIStateForGenericScreen.WaitingState -> {
            // The empty message takes precedence over the plots. If the flag is false and plots is
            // empty, nothing is drawn.
            if (vodDateSelectionViewModel.showEmptyPlotMessage) {
                Column(modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = stringResource(id = com.telmera.ve.R.string.label_no_travel_activity),
                        color = onBackgroundVariantGray,
                        style = MaterialTheme.typography.h6
                    )
                }
            } else {
                if (vodDateSelectionViewModel.plots.isNotEmpty()) {

                    Text(
                        text = buildAvailableVideoLabel(context),
                        modifier = Modifier.padding(16.dp),
                        style = MaterialTheme.typography.caption
                    )

                    LazyColumn(modifier = Modifier
                        .fillMaxSize()
                        .testTag("VODDateSelectionTimeList")) {
                        // Only the last row gets isLast = true, and the list item uses it to
                        // adjust its own appearance.
                        itemsIndexed(vodDateSelectionViewModel.plots) { index, pair ->
                            val isLast = index == vodDateSelectionViewModel.plots.lastIndex
                            // indexSelected is passed down so the item can mark the chosen slot,
                            // and a click reports the slot index back through onClickOnElement.
                            TimeSelectionListItem(pair, isLast, indexSelected, { onClickOnElement(it) })
                        }
                    }
                }
            }
        }
        UIStateForGenericScreen.OnStartState,
        UIStateForGenericScreen.OnLoadingState -> Box(Modifier.fillMaxSize()) { Loader(Modifier.align(Alignment.Center)) }
        // Retry restarts only the time list load for this vehicle.
        UIStateForGenericScreen.OnNetworkErrorState -> NoNetworkDialog(
            {
                vodDateSelectionViewModel.onTimeInternalStateChange(
                    UIStateForGenericScreen.OnStartState,
                    vehicleId
                )
            },
            { onBack() }
        )
    }
}
