/*
 * Loads a driver's weekly safety scores and turns them into chart data for the screen. Events
 * enter through onEvent; launch and tab events run performOnScreenStart, which resets the state,
 * fetches details on the io dispatcher, builds graph points and x-axis labels, and writes them
 * into _state. The public state maps _state to add the formatted date interval of the highlighted
 * week. A generation counter makes only the most recent load write its result.
 */
package com.telmera.ve.ui.screen.driverProfile.safetyScore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkRepository
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum
import com.telmera.ve.data.network.driverProfile.model.PositionValue
import com.telmera.ve.data.network.driverProfile.model.SafetyScoreGraphValue
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.domain.utils.DriverProfileGraphUseCase
import com.telmera.ve.ui.model.UIStateForGenericScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DriverProfileSafetyScoreViewModel(
    private val driverProfileNetworkRepository: DriverProfileNetworkRepository,
    private val userPreferencesHelper: UserPreferencesHelper,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private val _state: MutableStateFlow<DriverProfileSafetyScoreState> = MutableStateFlow(DriverProfileSafetyScoreState())
    /**
     * Each emission recomputes highlightedDateInterval from the index and details, leaving it null
     * when either is missing; the upstream stays active for 5 seconds after the last collector
     * leaves.
     */
    val state: StateFlow<DriverProfileSafetyScoreState> = _state.map {
        it.copy(
            highlightedDateInterval = if (it.highlightedWeekIndex != null && it.driverProfileSafetyScoreDetails != null) {
                // The index is used as given, so it must lie within weeks.
                val timeRange = it.driverProfileSafetyScoreDetails.weeks[it.highlightedWeekIndex].timeRange
                DateTimeStringUtils.getIntervalTextFormatted(
                    startTimeDate = timeRange.startTimeDate,
                    endTimeDate = timeRange.endTimeDate
                )
            } else null
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000L),
        initialValue = DriverProfileSafetyScoreState()
    )

    @Volatile
    private var loadGeneration = 0

    fun onEvent(event: DriverProfileSafetyScoreEvent) {
        when (event) {
            is DriverProfileSafetyScoreEvent.OnScreenLaunch -> performOnScreenStart(
                driverId = event.driverId,
                currentTab = event.currentTab,
                timeRangeEnum = event.timeRangeEnum
            )

            is DriverProfileSafetyScoreEvent.OnClickOnTab -> performOnScreenStart(
                driverId = state.value.driverId,
                currentTab = event.currentTab,
                timeRangeEnum = event.timeRangeEnum
            )

            is DriverProfileSafetyScoreEvent.OnHighlightAWeek -> _state.update { it.copy(highlightedWeekIndex = event.weekIndex) }
        }
    }

    private fun performOnScreenStart(driverId: String, currentTab: Int, timeRangeEnum: DriverProfileTimeRangeEnum) {
        // Captured before launching, so if another load starts meanwhile, this coroutine's later
        // writes see a different loadGeneration and keep the existing state.
        val generation = ++loadGeneration

        viewModelScope.launch(dispatcherProvider.io) {
            // Replaces the whole state, dropping earlier details, graph and highlight so the
            // screen shows loading.
            _state.update {
                DriverProfileSafetyScoreState(
                    uiState = UIStateForGenericScreen.OnLoadingState,
                    driverId = driverId,
                    currentTab = currentTab,
                    currentTimeRangeEnum = timeRangeEnum,
                    highlightedWeekIndex = null
                )
            }

            // The range reaches back timeRangeEnum.weeks weeks from today and is reused for the
            // x-axis.
            val timeRange = DateTimeStringUtils.generateTimeRangeFromToday(timeRangeEnum.weeks)
            val details = driverProfileNetworkRepository.getSafetyScoreDetails(driverId, timeRange)

            // A null result is shown as a network error.
            if (details == null) {
                _state.update { if (generation != loadGeneration) it else it.copy(uiState = UIStateForGenericScreen.OnNetworkErrorState) }
                return@launch
            }

            // Week 0 is never flagged; for a later week with value null and totalCoached 3, the
            // point has value null, isNotAccurate true, haveCoached true and totalCoached 3f.
            val graphValues = details.weeks.mapIndexed { index, week ->
                SafetyScoreGraphValue(
                    positionValue = PositionValue(
                        numberOfDays = week.timeRange.numberOfDaysForGraph,
                        startDay = week.timeRange.startDayIndex,
                        value = week.value?.toFloat(),
                        isNotAccurate = index != 0 && week.value == null,
                        haveCoached = index != 0 && week.totalCoached > 0,
                        totalCoached = week.totalCoached.toFloat()
                    ),
                    trendLineValue = week.trendPosition?.toFloat()
                )
            }
            // A stored value equal to the lowercased Kph text selects Kph; any other value falls
            // back to Mph.
            val speedUnits = userPreferencesHelper.getSpeedUnits()
            // Any tab after the first splits the axis by months.
            val xAxisValues = DriverProfileGraphUseCase.getXAxisValues(
                divideByMonths = currentTab > 0,
                timeRange = timeRange,
                weeks = details.weeks.map { it.timeRange }
            )
            // Highlights the second week when there are at least two, so 3 weeks gives 1 and 1
            // week gives 0.
            val highlightedWeekIndex = if (details.weeks.size > 1) 1 else 0
            _state.update {
                if (generation != loadGeneration) it else it.copy(
                    uiState = UIStateForGenericScreen.WaitingState,
                    timeRange = timeRange,
                    positionValues = graphValues,
                    xAxisValues = xAxisValues,
                    highlightedWeekIndex = highlightedWeekIndex,
                    driverProfileSafetyScoreDetails = details,
                    currentSpeedUnit = if (speedUnits == SpeedUnit.Kph.text.lowercase()) SpeedUnit.Kph else SpeedUnit.Mph
                )
            }
        }
    }
}
