/*
 * Loads a driver's video summary counters and exposes them through one state flow for the screen
 * to observe. Launch and tab events select the driver, tab and time range; each selection starts a
 * coroutine that fetches event counters from the network repository for that range. applyFilters
 * later reads the stored driver id and time range to fill an event query for one summary element,
 * so it depends on a successful load having run first.
 */
package com.telmera.ve.ui.screen.driverProfile.videoSummary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.data.model.CoachingStatusEnum
import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkRepository
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum
import com.telmera.ve.data.network.driverProfile.model.DriverProfileVideoSummaryElementEnum
import com.telmera.ve.data.network.eventList.EventQueryRequestHelper
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.ui.model.UIStateForGenericScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DriverProfileVideoSummaryViewModel(
    private val driverProfileNetworkRepository: DriverProfileNetworkRepository,
    private val userPreferencesHelper: UserPreferencesHelper,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private val _state = MutableStateFlow(DriverProfileVideoSummaryState())
    val state: StateFlow<DriverProfileVideoSummaryState> = _state.asStateFlow()

    /**
     * Holds the current load so that a newer selection can cancel it.
     */
    private var countersJob: Job? = null

    fun onEvent(event: DriverProfileVideoSummaryEvent) {
        when (event) {
            is DriverProfileVideoSummaryEvent.OnScreenLaunch -> {
                performOnScreenStart(
                    driverId = event.driverId,
                    currentTab = event.currentTab,
                    timeRangeEnum = event.timeRangeEnum
                )
            }

            is DriverProfileVideoSummaryEvent.OnClickOnTab -> {
                // A tab click carries no driver id, so it reuses the one that the launch event
                // stored in state.
                val driverId = _state.value.driverId
                performOnScreenStart(driverId, event.currentTab, event.timeRangeEnum)
            }
        }
    }

    private fun performOnScreenStart(
        driverId: String,
        currentTab: Int,
        timeRangeEnum: DriverProfileTimeRangeEnum
    ) {
        // Each launch or tab click starts its own coroutine and cancels the earlier one, so only
        // the newest response updates the state. A cancelled request comes back as null, so
        // ensureActive ends the cancelled coroutine before it can write the error state.
        countersJob?.cancel()
        countersJob = viewModelScope.launch(dispatcherProvider.io) {
            // A fresh state is built instead of a copy, so counters, time range and range text
            // from the previous load are cleared while the new one loads.
            _state.update {
                DriverProfileVideoSummaryState(
                    uiState = UIStateForGenericScreen.OnLoadingState,
                    driverId = driverId,
                    currentTab = currentTab,
                    currentTimeRangeEnum = timeRangeEnum
                )
            }
            // The range covers the enum's number of weeks, ending today.
            val timeRange =
                DateTimeStringUtils.generateTimeRangeFromToday(timeRangeEnum.weeks)
            val eventCounters = driverProfileNetworkRepository.getEventCounters(
                driverId,
                timeRange.startTimeUTC,
                timeRange.endTimeUTC
            )
            ensureActive()
            if (eventCounters != null) {
                // Success stores the counters together with the range that produced them, so
                // applyFilters later queries the same period the screen shows.
                _state.update {
                    it.copy(
                        uiState = UIStateForGenericScreen.WaitingState,
                        timeRangeString = timeRange.startTimeLOCAL + " - " + timeRange.endTimeLOCAL,
                        timeRange = timeRange,
                        videoSummaryElements = eventCounters
                    )
                }

            } else {
                // copy keeps driver, tab and time range enum, so a later tab click can retry with
                // the same driver.
                _state.update {
                    it.copy(uiState = UIStateForGenericScreen.OnNetworkErrorState)
                }
            }
        }
    }

    /**
     * Mutates the given request and returns that same object; it also saves the driver as the
     * selected driver in preferences. toInt throws if the stored driver id is not numeric.
     */
    suspend fun applyFilters(
        eventQueryRequest: EventQueryRequest,
        videoSummaryElement: DriverProfileVideoSummaryElementEnum
    ): EventQueryRequest {
        eventQueryRequest.driverIds = arrayOf(_state.value.driverId.toInt())
        userPreferencesHelper.setDriversSelected(arrayOf(_state.value.driverId.toInt()))
        eventQueryRequest.classifications =
            EventQueryRequestHelper.getDefaultClassifications(userPreferencesHelper)
        // Cleared first so that the Requested and Starred branches end with no coaching-status
        // filter left over from an earlier use of the request.
        eventQueryRequest.coachingStatusIds = null
        // The request's own start and end times are kept when no range is stored, which is the
        // case until a load succeeds.
        _state.value.timeRange?.let {
            eventQueryRequest.eventStartTimeUtc = it.startTimeUTC
            eventQueryRequest.eventEndTimeUtc = it.endTimeUTC
        }
        when (videoSummaryElement) {
            DriverProfileVideoSummaryElementEnum.ReviewPending -> {
                eventQueryRequest.coachingStatusIds =
                    arrayOf(CoachingStatusEnum.ReviewPending.id)
            }

            DriverProfileVideoSummaryElementEnum.CoachingNeeded -> {
                eventQueryRequest.coachingStatusIds =
                    arrayOf(CoachingStatusEnum.Needed.id)
            }

            // This overrides the default classifications set above instead of adding to them.
            DriverProfileVideoSummaryElementEnum.Requested -> {
                // Requested videos are filtered by their classification id
                eventQueryRequest.classifications =
                    arrayOf(247)
            }

            // Starred adds no extra filter here, leaving driver, default classifications and time
            // range.
            DriverProfileVideoSummaryElementEnum.Starred -> {
            }
        }

        return eventQueryRequest

    }
}
