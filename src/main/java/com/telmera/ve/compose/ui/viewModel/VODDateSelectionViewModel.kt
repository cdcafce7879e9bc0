/*
 * Backs a screen where the user picks a day and then a time slot to replay for one vehicle. Two
 * separate state machines drive it: uIState covers loading the vehicle's device info, and
 * timeInternalUIState covers fetching that day's activity plots. Passing OnStartState to
 * onScreenStateChange clears every selection and loads device info, setDate then moves
 * dateCalendar, and passing OnStartState to onTimeInternalStateChange fetches one day of plots.
 * The fetched plots are de-duplicated, limited to those after the device's earliest recording
 * date, grouped by PlotsByTimeUtil and copied into plots, so device info must be loaded before a
 * time fetch starts.
 */
package com.telmera.ve.compose.ui.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telmera.ve.compose.ui.model.UIStateForGenericScreen
import com.telmera.ve.dispatcher.DispatcherProvider
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.model.vod.PlotsByTimeUtil
import com.telmera.ve.network.vod.deviceInfo.IDeviceInfoDataSource
import com.telmera.ve.network.vod.deviceInfo.model.DeviceInfo
import com.telmera.ve.network.vod.replay.IReplayNetworkDataSource
import com.telmera.ve.ui.utils.convertUtcToLocalTime
import com.telmera.ve.ui.utils.getDateSelectedString

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.TimeZone

import kotlinx.coroutines.launch

import org.apache.commons.lang3.time.DateUtils

class VODDateSelectionViewModel(
    private val deviceInfoDataSource: IDeviceInfoDataSource,
    private val replayNetworkDataSource: IReplayNetworkDataSource,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Screen-level state, written only through onScreenStateChange.
     */
    var uIState by mutableStateOf<UIStateForGenericScreen>(UIStateForGenericScreen.OnStartState)
        private set

    /**
     * Kept apart from uIState so the slot list can load or fail while the screen itself stays in
     * WaitingState.
     */
    var timeInternalUIState by mutableStateOf<UIStateForGenericScreen>(UIStateForGenericScreen.WaitingState )
        private set

    var deviceInfo: DeviceInfo? by mutableStateOf(null)

    var timeSlotSelected: Int? by mutableStateOf(null)

    var dateString: String? by mutableStateOf(null)

    var dateCalendar: Calendar = Calendar.getInstance()

    var showEmptyPlotMessage: Boolean by mutableStateOf(false)

    /**
     * Replaced as a whole on each fetch with a copy of PlotsByTimeUtil.availableTimes.
     */
    var plots : SnapshotStateList<Pair<Int, String>> = mutableStateListOf()

    fun resetDate() {
        // Resets to the current instant, so the later window uses today from the start of the
        // day.
        dateCalendar = Calendar.getInstance()
        dateString = null
    }

    /**
     * monthOfYear is zero-based, as Calendar.MONTH expects, so 0 means January. The time-of-day
     * fields keep their old values, but the plot fetch truncates them away.
     */
    fun setDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        dateCalendar.set(Calendar.YEAR, year)
        dateCalendar.set(Calendar.MONTH, monthOfYear)
        dateCalendar.set(Calendar.DATE, dayOfMonth)
        dateString = getDateSelectedString(dateCalendar, "dd/MM/yyyy")
    }

    /**
     * Clears the device info, date, slots and empty-plot message before loading, so returning to
     * the screen shows nothing stale. The state becomes OnLoadingState before the coroutine
     * starts.
     */
    private fun performOnScreenStart(vehicleId : Int) {
        deviceInfo = null
        resetDate()
        plots.clear()
        showEmptyPlotMessage = false
        timeSlotSelected = null
        onScreenStateChange(
            UIStateForGenericScreen.OnLoadingState,
            vehicleId
        )
        viewModelScope.launch(dispatcherProvider.io) {
            val info = deviceInfoDataSource.getDeviceInfoForVehicle(vehicleId)
            // A null result counts as a network error and leaves deviceInfo null.
            if (info != null) {
                deviceInfo = info
                onScreenStateChange(
                    UIStateForGenericScreen.WaitingState,
                    vehicleId
                )
            } else {
                onScreenStateChange(
                    UIStateForGenericScreen.OnNetworkErrorState,
                    vehicleId
                )
            }
        }
    }

    /**
     * Only OnStartState starts work, and sending it again restarts the load; other listed states
     * just set uIState, and any other state is ignored.
     */
    fun onScreenStateChange(
        newState: UIStateForGenericScreen,
        vehicleId: Int
    ) {
        when (newState) {
            UIStateForGenericScreen.WaitingState -> {
                uIState = UIStateForGenericScreen.WaitingState
            }
            UIStateForGenericScreen.OnStartState -> {
                uIState = UIStateForGenericScreen.OnStartState
                performOnScreenStart(vehicleId)
            }
            UIStateForGenericScreen.OnLoadingState -> {
                uIState = UIStateForGenericScreen.OnLoadingState
            }
            UIStateForGenericScreen.OnNetworkErrorState -> {
                uIState = UIStateForGenericScreen.OnNetworkErrorState
            }
            else -> {}
        }
    }

    fun onTimeInternalStateChange(
        newState: UIStateForGenericScreen,
        vehicleId: Int
    ) {
        when (newState) {
            UIStateForGenericScreen.WaitingState -> {
                timeInternalUIState = UIStateForGenericScreen.WaitingState
            }
            UIStateForGenericScreen.OnStartState -> {
                timeInternalUIState = UIStateForGenericScreen.OnStartState
                // Truncating to Calendar.DATE resets the time-of-day fields, so a calendar set to
                // 14:30 gives midnight of the same day in the default time zone.
                performOnTimeInternalStart(vehicleId, DateUtils.truncate(dateCalendar.time, Calendar.DATE))
            }
            UIStateForGenericScreen.OnLoadingState -> {
                timeInternalUIState = UIStateForGenericScreen.OnLoadingState
            }
            UIStateForGenericScreen.OnNetworkErrorState -> {
                timeInternalUIState = UIStateForGenericScreen.OnNetworkErrorState
            }
            else-> {}
        }
    }

    private fun performOnTimeInternalStart(vehicleId: Int, selectedDate: Date) {
        onTimeInternalStateChange(UIStateForGenericScreen.OnLoadingState, vehicleId)
        viewModelScope.launch(dispatcherProvider.io) {
            // These are cleared inside the coroutine, before the network call, so a refetch starts
            // from an empty list.
            showEmptyPlotMessage = false
            plots.clear()
            timeSlotSelected = null
            val utcFormat = SimpleDateFormat("yyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'")
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")
            val localFormat =
                SimpleDateFormat("yyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'")
            localFormat.timeZone = TimeZone.getDefault()
            // The selected day is an absolute instant, so UTC formatting alone gives a 24-hour UTC window
            val from = selectedDate
            // The window always spans exactly 24 hours from the start, even on days when
            // the local clock changes.
            val to = DateUtils.addHours(from, 24)
            // Both ends of the window are sent as UTC strings.
            val start = utcFormat.format(from)
            val end = utcFormat.format(to)
            val vehicleIdString = vehicleId.toString()
            val tagPlots =
                replayNetworkDataSource.getActivityPlots(start, end, vehicleIdString)
            if (tagPlots != null) {
                // Drop plots sharing the same time and event code
                val set = HashSet<Pair<String, String>>()
                val list = mutableListOf<JourneyPlotTp>()
                for (tagPlot in tagPlots) {
                    // HashSet.add returns false for a repeated pair, so only the first plot with a
                    // given time and event code is kept, in input order. For example, two plots
                    // with the same timeUtc and event code become one.
                    if (set.add(Pair(tagPlot.timeUtc, tagPlot.eventCodeType))) {
                        list.add(tagPlot)
                    }
                }
                if (list.isNotEmpty()) {
                    val tmp = mutableListOf<JourneyPlotTp>()
                    for (plot in list) {
                        val time = localFormat.parse(plot.timeUtc)
                        convertUtcToLocalTime(plot.timeUtc)

                        // Keeps only plots strictly after the earliest recording date, so a plot
                        // at exactly that instant is dropped. deviceInfo has to be set by the
                        // screen start first, or the !! throws.
                        if (time.after(deviceInfo!!.earliestRecordingDate)) {
                            tmp.add(plot)
                        }
                    }
                    // createTimesBy fills the shared availableTimes, which is read on the next
                    // lines.
                    PlotsByTimeUtil.createTimesBy(tmp)
                    plots.clear()
                    plots.addAll(PlotsByTimeUtil.availableTimes)
                    // The message is shown both when filtering leaves no plots and, in the else
                    // branch, when no plots came back after de-duplication.
                    if (plots.isEmpty()) {
                        showEmptyPlotMessage = true
                    }
                } else {
                    showEmptyPlotMessage = true
                }
                // Empty and non-empty results both end in WaitingState; only a null response
                // counts as an error.
                onTimeInternalStateChange(UIStateForGenericScreen.WaitingState, vehicleId)
            } else {
                // A null response sets the empty-plot message as well as the error state.
                showEmptyPlotMessage = true
                onTimeInternalStateChange(UIStateForGenericScreen.OnNetworkErrorState, vehicleId)
            }
        }
    }
}
