/*
 * Keeps the state of a VOD date-selection screen in one StateFlow that onEvent changes. The launch
 * event resets the state for a vehicle and loads its device info on the IO dispatcher. Picking a
 * date sets it to local midnight and then fetches that day's activity plots. The plots are
 * de-duplicated, kept only if later than the device's earliest recording, and turned into time
 * slots by PlotsByTimeUtil. The plot fetch reads the vehicleId and deviceInfo stored by the launch
 * step.
 */
package com.telmera.ve.ui.screen.vodDateSelection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.data.model.vod.JourneyPlotTp
import com.telmera.ve.data.model.vod.PlotsByTimeUtil
import com.telmera.ve.data.network.vod.deviceInfo.IDeviceInfoDataSource
import com.telmera.ve.data.network.vod.deviceInfo.model.DeviceInfo
import com.telmera.ve.data.network.vod.replay.IReplayNetworkDataSource
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.ui.model.UIStateForGenericScreen
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VODDateSelectionViewModel(
    private val deviceInfoDataSource: IDeviceInfoDataSource,
    private val replayNetworkDataSource: IReplayNetworkDataSource,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Mutable backing flow; every change goes through update, and the screen reads it through the
     * read-only state below.
     */
    private val _state: MutableStateFlow<VODDateSelectionState> =
        MutableStateFlow(VODDateSelectionState())

    val state: StateFlow<VODDateSelectionState> = _state.asStateFlow()

    fun onEvent(event: VODDateSelectionEvent) {
        when (event) {
            is VODDateSelectionEvent.OnSetDate -> {
                // setDate changes the state before the coroutine is launched, so the fetch reads
                // the newly chosen day from dateCalendar.
                setDate(event.selectedTimeUTCInMillis)
                performOnTimeInternalStart()
            }

            VODDateSelectionEvent.OnResetDate -> {
                resetDate()
            }

            is VODDateSelectionEvent.OnScreenLaunch -> {
                performOnScreenStart(event.vehicleId)
            }

            is VODDateSelectionEvent.OnSetTimeSlotSelected -> {
                // Only records the choice; each new plot fetch sets timeSlotSelected back to null.
                _state.update {
                    it.copy(timeSlotSelected = event.timeSlotSelected)
                }
            }

            VODDateSelectionEvent.OnTimeInternalLaunch -> {
                performOnTimeInternalStart()
            }
        }
    }

    /**
     * Clears the shown date string and sets the calendar to the current moment, not midnight;
     * plots are not fetched again.
     */
    private fun resetDate() {
        _state.update {
            val calendar = Calendar.getInstance()
            it.copy(
                dateString = null,
                dateCalendar = calendar,
            )
        }
    }

    /**
     * Takes the UTC year, month and day from the picked millis and sets them on a local-zone
     * calendar at midnight. Reading the millis in the local zone could shift the day: 00:00 UTC
     * read in UTC-5 falls on the previous evening.
     */
    private fun setDate(selectedTimeUTCInMillis: Long) {
        val utcDateTime = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(selectedTimeUTCInMillis),
            ZoneId.of("UTC")
        )

        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, utcDateTime.year)
        // Calendar months start at zero, so java.time monthValue 3 (March) becomes 2.
        calendar.set(Calendar.MONTH, utcDateTime.monthValue - 1)
        calendar.set(Calendar.DATE, utcDateTime.dayOfMonth)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.clear(Calendar.MILLISECOND)

        _state.update {
            it.copy(
                dateString = DateTimeStringUtils.getDateSelectedString(calendar, "dd/MM/yyyy"),
                dateCalendar = calendar
            )
        }
    }

    private fun performOnScreenStart(vehicleId: Int) {
        viewModelScope.launch(dispatcherProvider.io) {
            // Builds a new default state instead of copying, so the earlier date, plots and slot
            // choice are dropped.
            _state.update {
                VODDateSelectionState(
                    vehicleId = vehicleId,
                    uiState = UIStateForGenericScreen.OnLoadingState
                )
            }

            val deviceInfo: DeviceInfo? = deviceInfoDataSource.getDeviceInfoForVehicle(vehicleId)

            // A null result puts the screen in the network error state, and deviceInfo stays
            // unset.
            if (deviceInfo != null) {
                _state.update {
                    it.copy(
                        uiState = UIStateForGenericScreen.WaitingState,
                        deviceInfo = deviceInfo
                    )
                }
            } else {
                _state.update {
                    it.copy(
                        uiState = UIStateForGenericScreen.OnNetworkErrorState
                    )
                }
            }
        }
    }

    private fun performOnTimeInternalStart() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Clears old slots and the empty message first, so stale results are not shown while
            // loading.
            _state.update {
                it.copy(
                    timeInternalUIState = UIStateForGenericScreen.OnLoadingState,
                    timeSlotSelected = null,
                    showEmptyPlotMessage = false,
                    plots = ArrayList()
                )
            }

            // Format dates into api string format
            val fromTimeLocalFormatter = SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'")
            fromTimeLocalFormatter.timeZone = TimeZone.getTimeZone("UTC")
            val toTimeLocalFormatter = SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'")
            toTimeLocalFormatter.timeZone = TimeZone.getDefault() // Local

            val todayFirstSeconds = Calendar.getInstance()
            // Works on a copy so the calendar held in state is not changed; milliseconds keep
            // whatever value the stored calendar has.
            todayFirstSeconds.time = _state.value.dateCalendar.time
            todayFirstSeconds.set(Calendar.HOUR_OF_DAY, 0)
            todayFirstSeconds.set(Calendar.MINUTE, 0)
            todayFirstSeconds.set(Calendar.SECOND, 0)
            val todayDate: Date = todayFirstSeconds.time
            // The query window is 24 hours from local midnight of the chosen day.
            val nextDate: Date = DateTimeStringUtils.copyAndAdd(todayDate, Calendar.HOUR_OF_DAY, 24)

            // Both bounds are formatted in UTC with a literal Z. For example, local midnight in
            // UTC+2 becomes 22:00:00.000Z on the day before.
            val fromTimeString: String = fromTimeLocalFormatter.format(todayDate)
            val toTimeString: String = fromTimeLocalFormatter.format(nextDate)
            val vehicleId: String = _state.value.vehicleId.toString()

            val journeyPlots = replayNetworkDataSource.getActivityPlots(
                vehicleId = vehicleId,
                startDate = fromTimeString,
                endDate = toTimeString
            )

            if (journeyPlots != null) {
                // Plots with the same time and event code are merged, and the first one is kept.
                val filteredPlots = journeyPlots.distinctBy { it: JourneyPlotTp ->
                    Pair(
                        it.timeUtc,
                        it.eventCodeType
                    )
                }

                if (filteredPlots.isNotEmpty()) {
                    val deviceInfo = _state.value.deviceInfo

                    // Without a non-empty earliest recording time this branch is skipped, and the
                    // code below shows the empty message even when plots were returned.
                    if (deviceInfo?.earliestRecordingUTC != null && deviceInfo.earliestRecordingUTC!!.isNotEmpty()) {
                        val earliestRecordingUTC =
                            DateTimeStringUtils.convertUtcToLocalTime(deviceInfo.earliestRecordingUTC!!)

                        val plotsToUse = filteredPlots.mapNotNull { plot ->
                            val thisPlotTime = try {
                                // Only plots strictly after the earliest recording are kept; a
                                // plot at the same instant is dropped. If a timestamp cannot be
                                // parsed, its plot is dropped rather than failing the whole load.
                                val plotUtcTime = DateTimeStringUtils.convertUtcToLocalTime(plot.timeUtc)
                                plotUtcTime.after(earliestRecordingUTC)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }
                            if (thisPlotTime) plot else null
                        }

                        // getAvailableTimes takes no input, so it reads what createTimesBy just
                        // built; the two calls must stay in this order.
                        PlotsByTimeUtil.createTimesBy(plotsToUse)
                        val times = PlotsByTimeUtil.getAvailableTimes()

                        // The empty message appears here when filtering removed every plot and no
                        // times are left.
                        _state.update {
                            it.copy(
                                timeInternalUIState = UIStateForGenericScreen.WaitingState,
                                showEmptyPlotMessage = times.isEmpty(),
                                plots = times.toList()
                            )
                        }
                        // Returns early so the fall-through update below does not overwrite the
                        // slots with showEmptyPlotMessage = true.
                        return@launch
                    }
                }

                // Reached when de-duplication leaves no plots or no earliest recording time is
                // known.
                _state.update {
                    it.copy(
                        timeInternalUIState = UIStateForGenericScreen.WaitingState,
                        showEmptyPlotMessage = true
                    )
                }
            } else {
                // On a failed fetch, the time-slot loading ends and the empty message is shown.
                _state.update {
                    it.copy(
                        timeInternalUIState = UIStateForGenericScreen.WaitingState,
                        showEmptyPlotMessage = true
                    )
                }
            }
        }
    }
}
