/*
 * Shows the video-on-demand date picker for one vehicle: a date section, a list of hour slots for
 * that date, and an Apply button that goes on to the timeline map screen.
 * VODDateSelectionInitScreen gets both view models, collects the state and sends one
 * OnScreenLaunch event. It then hands the state and event callbacks to the stateless
 * VODDateSelectionScreen. Two independent UI states drive the body: uiState switches the whole
 * screen between loader, network-error dialog and content, while timeInternalUIState switches only
 * the time list inside VODTimeSection. Each user action goes out as a VODDateSelectionEvent or a
 * NavigationEvent; none changes state here directly.
 */
package com.telmera.ve.ui.screen.vodDateSelection

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.ui.component.ButtonPrimary
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.component.NoNetworkDialog
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.vodDateSelection.TimeSelectionListItem
import com.telmera.ve.ui.component.vodDateSelection.VODDateSection
import com.telmera.ve.ui.component.vodDateSelection.VehicleOfflineDialog
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.theme.onBackgroundVariantGray
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.koin.compose.viewmodel.koinViewModel

// The VOD date selection screen, driven by VODDateSelectionState and events.

/**
 * Both view models default to the hosting activity's store, so the state outlives this screen.
 */
@Composable
fun VODDateSelectionInitScreen(
    vehicleId: Int,
    vehicleName: String,
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    vodDateSelectionViewModel: VODDateSelectionViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates stop reaching this screen while it is in the background.
    val state by vodDateSelectionViewModel.state.collectAsStateWithLifecycle()

    // The constant key makes this run once when the screen enters composition; because the view
    // model is scoped to the activity, this launch is what refreshes it for the current vehicle.
    LaunchedEffect("VODDateSelectionScreen") {
        vodDateSelectionViewModel.onEvent(VODDateSelectionEvent.OnScreenLaunch(vehicleId))
    }

    // The stateless overload gets only values and callbacks, and its no-op callback defaults let
    // it be rendered without any view model.
    VODDateSelectionScreen(
        vehicleId = vehicleId,
        vehicleName = vehicleName,
        state = state,
        onEvent = vodDateSelectionViewModel::onEvent,
        onNavigationEvent = navigationViewModel::onEvent,
    )
}

/**
 * Everything shown is read from state, and all user input leaves through onEvent or
 * onNavigationEvent.
 */
@Composable
fun VODDateSelectionScreen(
    vehicleId: Int,
    vehicleName: String,
    state: VODDateSelectionState,
    onEvent: (VODDateSelectionEvent) -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {},
) {
    // Read here because buildEarliestLabelString is not composable and needs a Context to load its
    // string resource.
    val context = LocalContext.current
    // The content padding from Scaffold is applied to the Column below so the body does not sit
    // under the top bar or the Apply button.
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.vod_select_the_date_of_the_event),
                onBack = { onNavigationEvent(NavigationEvent.OnBack) },
            )
        },
        bottomBar = {
            state.deviceInfo?.let { deviceInfo ->
                // Shown only once deviceInfo has loaded. It stays disabled until a time slot is
                // picked, which is what makes the non-null assertion on timeSlotSelected hold.
                ButtonPrimary(
                    onClick = {
                        onNavigationEvent(
                            NavigationEvent.OnGoToVodTimelineMapScreen(
                                vehicleId = vehicleId,
                                vehicleName = vehicleName,
                                selectedDate = DateTimeStringUtils.getDateSelectedString(
                                    state.dateCalendar,
                                    DateTimeStringUtils.DATE_SELECTION_FULL_YEAR_STRING_FORMAT
                                ),
                                selectedHourSlot = state.timeSlotSelected!!,
                                deviceOnline = deviceInfo.online
                            )
                        )
                        VideoAnalytics.logEvent(AppAnalyticsEvent.VODSelectTimeRangeApply)
                    },
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .testTag("apply_button"),
                    enabled = state.timeSlotSelected != null
                ) {
                    // The button shows only this label and the ButtonPrimary styling.
                    Text(text = stringResource(R.string.apply))
                }
            }
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // This when covers all four UIStateForGenericScreen values, so every screen state
            // renders one of a loader, a dialog or the content.
            when (state.uiState) {
                UIStateForGenericScreen.WaitingState -> {
                    // While waiting, a null deviceInfo renders nothing in the body.
                    state.deviceInfo?.let { deviceInfo ->
                        // An offline device is told so once; closing the notice keeps the pickers,
                        // and the timeline then requests the video for when the camera is back.
                        var showOfflineDialog by remember(deviceInfo) { mutableStateOf(!deviceInfo.online) }
                        // remember is keyed on deviceInfo, so a deviceInfo that differs from the
                        // previous key starts the flag again from its online value, and an offline
                        // result after a retry shows the dialog again.
                        if (showOfflineDialog) {
                            // Retry closes the dialog and sends the same OnScreenLaunch event as
                            // the initial LaunchedEffect.
                            VehicleOfflineDialog(
                                onDismiss = { showOfflineDialog = false },
                                onRetry = {
                                    showOfflineDialog = false
                                    onEvent(VODDateSelectionEvent.OnScreenLaunch(vehicleId))
                                }
                            )
                        }
                        // When there is no earliest recording the text is empty, but the padded
                        // Text is still composed.
                        Text(
                            text = buildEarliestLabelString(context, deviceInfo.earliestRecordingUTC),
                            modifier = Modifier.padding(16.dp),
                            style = MaterialTheme.typography.bodySmall
                        )
                        // Changing the date reloads only the time list through its own state, so
                        // the screen keeps showing its content instead of a full loader.
                        VODDateSection(state = state, onEvent = onEvent)
                        // onBack is used only when the time list's network-error dialog is
                        // dismissed, and it leaves this screen.
                        VODTimeSection(
                            state = state,
                            onEvent = onEvent,
                            onBack = { onNavigationEvent(NavigationEvent.OnBack) },
                        )
                    }
                }

                // The start state and the loading state both show the same centred loader instead
                // of the content.
                UIStateForGenericScreen.OnStartState,
                UIStateForGenericScreen.OnLoadingState -> Box(Modifier.fillMaxSize()) { Loader(Modifier.align(Alignment.Center)) }

                // Retry sends OnScreenLaunch for the same vehicleId, and dismissing the dialog
                // navigates back rather than leaving an empty screen.
                UIStateForGenericScreen.OnNetworkErrorState -> NoNetworkDialog(
                    onRetry = { onEvent(VODDateSelectionEvent.OnScreenLaunch(vehicleId)) },
                    onDismiss = { onNavigationEvent(NavigationEvent.OnBack) }
                )
            }
        }
    }
}

/**
 * Renders the hour slots from timeInternalUIState alone, so the time list can load or fail while
 * the rest of the screen stays in WaitingState. In WaitingState the empty-plot message takes
 * precedence over the list; if the flag is false and plots is empty, nothing is drawn. A network
 * error here retries with OnTimeInternalLaunch, which is narrower than a full OnScreenLaunch.
 */
@Composable
fun VODTimeSection(
    state: VODDateSelectionState,
    onEvent: (VODDateSelectionEvent) -> Unit,
    onBack: () -> Unit,
) {
    // Used only by buildAvailableVideoLabel, which takes a Context.
    val context = LocalContext.current
    when (state.timeInternalUIState) {
        UIStateForGenericScreen.WaitingState -> {
            if (state.showEmptyPlotMessage) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.label_no_travel_activity),
                        color = onBackgroundVariantGray,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            } else if (state.plots.isNotEmpty()) {
                // This header appears only together with a non-empty list.
                Text(
                    text = DateTimeStringUtils.buildAvailableVideoLabel(context),
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.bodySmall
                )

                // LazyColumn composes only the visible rows, and fillMaxSize gives it the rest of
                // the body height.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("VODDateSelectionTimeList")
                ) {
                    // Only the last row gets isLast = true; a click reports the slot's hour.
                    itemsIndexed(state.plots) { index, pair ->
                        TimeSelectionListItem(
                            pair = pair,
                            isLast = index == state.plots.lastIndex,
                            selectedValue = state.timeSlotSelected,
                            onClick = { onEvent(VODDateSelectionEvent.OnSetTimeSlotSelected(it)) }
                        )
                    }
                }
            }
        }

        // Here the loader fills only the time section, so the label and date section above it
        // remain visible.
        UIStateForGenericScreen.OnStartState,
        UIStateForGenericScreen.OnLoadingState -> Box(Modifier.fillMaxSize()) { Loader(Modifier.align(Alignment.Center)) }
        // Retry reloads only the time data, while dismissing the dialog leaves the screen through
        // onBack.
        UIStateForGenericScreen.OnNetworkErrorState -> NoNetworkDialog(
            onRetry = { onEvent(VODDateSelectionEvent.OnTimeInternalLaunch) },
            onDismiss = onBack
        )
    }
}

/**
 * "Earliest video available: HH:mm (GMT+1) MMMM dd" in the device zone, from the device's earliest
 * recording; empty when there is none or it cannot be read.
 */
private fun buildEarliestLabelString(context: Context, earliestRecordingUTC: String?): String {
    // A null or empty input returns at once, before any parsing is tried.
    if (earliestRecordingUTC.isNullOrEmpty()) return ""
    return try {
        // Any parse failure inside this conversion is caught below, and the label comes out empty.
        val date = DateTimeStringUtils.convertUtcToLocalTime(earliestRecordingUTC)
        // In SimpleDateFormat, characters that are not letters are copied as literals, so "%@" and
        // the brackets pass through, giving, for example, "09:30 (%@) June 05".
        val format = SimpleDateFormat("HH:mm (%@) MMMM dd", Locale.getDefault())
        // The hour uses the default zone, as does the zone text on the next line, since a new
        // SimpleDateFormat starts in the default zone; the two therefore agree.
        format.timeZone = TimeZone.getDefault()
        // replaceFirst takes a regex, but "Z" has no special meaning, so only the first literal Z
        // is removed from the formatted zone text.
        val zone = SimpleDateFormat(DateTimeStringUtils.GMT_TIME_ZONE, Locale.getDefault()).format(date).replaceFirst("Z", "")
        // "%@" has no regex meaning either, so "09:30 (%@) June 05" becomes "09:30 (<zone>) June
        // 05" before String.format places it into the localised resource text.
        String.format(context.getString(R.string.vod_earliest_date_string), format.format(date).replaceFirst("%@", zone))
    } catch (e: Exception) {
        // Any exception is logged and turned into an empty label, so a bad timestamp does not
        // throw during composition.
        e.printStackTrace()
        ""
    }
}
