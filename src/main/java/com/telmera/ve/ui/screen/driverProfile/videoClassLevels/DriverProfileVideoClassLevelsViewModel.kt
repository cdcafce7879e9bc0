/*
 * Loads weekly driver event counters split by severity and turns them into chart data for a
 * driver-profile screen. Screen events enter through onEvent. Load requests run a coroutine on the
 * io dispatcher that resets the private state, fetches counters for a time range and stores the
 * result. The public state flow maps every private state into bars, y-axis values, averages and
 * the highlighted interval text, normalizing by distance when isNormalized is set. A generation
 * counter lets only the newest load store its result, so a slow earlier request cannot overwrite a
 * newer one.
 */
package com.telmera.ve.ui.screen.driverProfile.videoClassLevels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkRepository
import com.telmera.ve.data.network.driverProfile.model.BarValue
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum
import com.telmera.ve.data.network.driverProfile.model.PositionValue
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.domain.utils.DistanceUtils
import com.telmera.ve.domain.utils.DriverProfileGraphUseCase
import com.telmera.ve.ui.model.UIStateForGenericScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DriverProfileVideoClassLevelsViewModel(
    private val driverProfileNetworkRepository: DriverProfileNetworkRepository,
    private val userPreferencesHelper: UserPreferencesHelper,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Holds the raw inputs: driver, tab, time range, counters, the normalization flag and the
     * highlighted week. Any bar, axis or average fields stored here are replaced by the mapping
     * below.
     */
    private val _state = MutableStateFlow(DriverProfileVideoClassLevelsState())

    // Derives the graph bars, axis values and averages from the raw counters
    val state: StateFlow<DriverProfileVideoClassLevelsState> = _state.map {
        val driverProfileCounters = it.driverProfileCounters
        val weeks = driverProfileCounters?.weeks
        // Each week becomes one bar. If counters are null, the bar list is empty.
        val listBarValues = weeks?.map { counters ->
            val positionValue = PositionValue(
                numberOfDays = counters.timeRange.numberOfDaysForGraph,
                startDay = counters.timeRange.startDayIndex,
                value = (if (it.isNormalized) {
                    // When normalized, each figure is passed to DistanceUtils.normalizeValue with
                    // that week's total distance; otherwise the raw count is used.
                    DistanceUtils.normalizeValue(counters.totalEvents, counters.totalDistance)
                } else {
                    counters.totalEvents
                }).toFloat(),
                isNotAccurate = counters.isNotAccurate,
                haveCoached = counters.totalCoached > 0.0,
                totalCoached = if (it.isNormalized) {
                    DistanceUtils.normalizeValue(counters.totalCoached, counters.totalDistance)
                } else {
                    counters.totalCoached
                }.toFloat()
            )

            val bySeverity = counters.countersBySeverity
            // A week without a severity breakdown gets 0f for all four severities, whether or not
            // normalization is on.
            val eventsMinor = if (it.isNormalized && bySeverity != null) {
                DistanceUtils.normalizeValue(
                    bySeverity.totalEventsMinor,
                    counters.totalDistance
                ).toFloat()
            } else {
                bySeverity?.totalEventsMinor?.toFloat() ?: 0f
            }
            val eventsModerate = if (it.isNormalized && bySeverity != null) {
                DistanceUtils.normalizeValue(
                    bySeverity.totalEventsModerate,
                    counters.totalDistance
                ).toFloat()
            } else {
                bySeverity?.totalEventsModerate?.toFloat() ?: 0f
            }
            val eventsMajor = if (it.isNormalized && bySeverity != null) {
                DistanceUtils.normalizeValue(
                    bySeverity.totalEventsMajor,
                    counters.totalDistance
                ).toFloat()
            } else {
                bySeverity?.totalEventsMajor?.toFloat() ?: 0f
            }
            val eventsCritical = if (it.isNormalized && bySeverity != null) {
                DistanceUtils.normalizeValue(
                    bySeverity.totalEventsCritical,
                    counters.totalDistance
                ).toFloat()
            } else {
                bySeverity?.totalEventsCritical?.toFloat() ?: 0f
            }

            BarValue(
                positionValue = positionValue,
                minor = eventsMinor,
                moderate = eventsModerate,
                major = eventsMajor,
                critical = eventsCritical
            )
        } ?: listOf()

        // The raw fields carry over unchanged; only the derived fields are recomputed.
        it.copy(
            barValues = listBarValues,
            yAxisValueMax = when {
                // The top of the axis is the largest bar total, not a single severity. A null
                // value counts as 0f, and no weeks gives 0.0. For bars of 3.0 and 7.5 the top is
                // 7.5.
                driverProfileCounters != null -> listBarValues.maxOfOrNull { barValue ->
                    barValue.positionValue.value ?: 0f
                }?.toDouble() ?: 0.0

                else -> 0.0
            },
            yAxisValues = DriverProfileGraphUseCase.getYAxisValues(
                when {
                    // The same maximum is computed again here and handed to getYAxisValues to
                    // build the tick values.
                    driverProfileCounters != null -> listBarValues.maxOfOrNull { barValue ->
                        barValue.positionValue.value ?: 0f
                    }?.toDouble() ?: 0.0

                    else -> 0.0
                }
            ),
            averageEvents = if (it.isNormalized && driverProfileCounters != null) {
                // The overall averages are normalized with the whole period's total distance, not
                // any single week's.
                DistanceUtils.normalizeValue(
                    driverProfileCounters.averageEvents,
                    driverProfileCounters.totalDistance
                )
            } else {
                driverProfileCounters?.averageEvents ?: 0.0
            },
            averageCoached = if (it.isNormalized && driverProfileCounters != null) {
                DistanceUtils.normalizeValue(
                    driverProfileCounters.averageCoached,
                    driverProfileCounters.totalDistance
                )
            } else {
                driverProfileCounters?.averageCoached ?: 0.0
            },
            highlightedDateInterval = it.highlightedWeekIndex.let { highlightedIndex ->
                if (highlightedIndex != null && driverProfileCounters != null) {
                    // The highlighted index is used directly as a position in weeks, so it refers
                    // to the list from the current load. Each load clears it to null.
                    with(driverProfileCounters.weeks[highlightedIndex]) {
                        DateTimeStringUtils.getIntervalTextFormatted(
                            timeRange.startTimeDate,
                            timeRange.endTimeDate
                        )
                    }
                } else {
                    null
                }
            },
            averageCritical = if (it.isNormalized && driverProfileCounters != null && driverProfileCounters.totalCountersBySeverity != null) {
                DistanceUtils.normalizeValue(
                    driverProfileCounters.totalCountersBySeverity.averageEventsCritical,
                    driverProfileCounters.totalDistance
                )
            } else {
                driverProfileCounters?.totalCountersBySeverity?.averageEventsCritical ?: 0.0
            },
            averageMajor = if (it.isNormalized && driverProfileCounters != null && driverProfileCounters.totalCountersBySeverity != null) {
                DistanceUtils.normalizeValue(
                    driverProfileCounters.totalCountersBySeverity.averageEventsMajor,
                    driverProfileCounters.totalDistance
                )
            } else {
                driverProfileCounters?.totalCountersBySeverity?.averageEventsMajor ?: 0.0
            },
            averageModerate = if (it.isNormalized && driverProfileCounters != null && driverProfileCounters.totalCountersBySeverity != null) {
                DistanceUtils.normalizeValue(
                    driverProfileCounters.totalCountersBySeverity.averageEventsModerate,
                    driverProfileCounters.totalDistance
                )
            } else {
                driverProfileCounters?.totalCountersBySeverity?.averageEventsModerate ?: 0.0
            },
            averageMinor = if (it.isNormalized && driverProfileCounters != null && driverProfileCounters.totalCountersBySeverity != null) {
                DistanceUtils.normalizeValue(
                    driverProfileCounters.totalCountersBySeverity.averageEventsMinor,
                    driverProfileCounters.totalDistance
                )
            } else {
                driverProfileCounters?.totalCountersBySeverity?.averageEventsMinor ?: 0.0
            }
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = DriverProfileVideoClassLevelsState()
    )

    @Volatile
    private var loadGeneration = 0

    fun onEvent(event: DriverProfileVideoClassLevelsEvent) {
        return when (event) {
            is DriverProfileVideoClassLevelsEvent.OnScreenLaunch -> performOnScreenStart(
                event.driverId, event.currentTab, event.timeRangeEnum
            )

            is DriverProfileVideoClassLevelsEvent.OnClickOnTab -> {
                // Tab clicks reuse the driver id already in state, which an earlier OnScreenLaunch
                // put there.
                val driverId = state.value.driverId
                performOnScreenStart(driverId, event.currentTab, event.timeRangeEnum)
            }

            is DriverProfileVideoClassLevelsEvent.OnNormalizedChange -> performOnNormalizationChange(
                event.normalized
            )

            is DriverProfileVideoClassLevelsEvent.OnMinorEventSwitchChange -> {
                // The preference is saved in a separate coroutine that is not ordered with the
                // reload. The new value is therefore passed to performOnScreenStart directly
                // rather than read back from preferences.
                viewModelScope.launch(dispatcherProvider.io) {
                    userPreferencesHelper.setMinorEventVideoClass(event.minorEventsEnabled)
                }
                performOnScreenStart(
                    driverId = state.value.driverId,
                    currentTab = state.value.currentTab,
                    timeRangeEnum = state.value.currentTimeRangeEnum,
                    minorEventsEnabled = event.minorEventsEnabled
                )
            }

            is DriverProfileVideoClassLevelsEvent.OnHighlightAWeek -> _state.update {
                // Only the index changes here. The mapped state then produces the interval text
                // for that week.
                it.copy(highlightedWeekIndex = event.weekIndex)
            }
        }
    }

    /**
     * Starts a fresh load for the given driver, tab and range. A null minorEventsEnabled means the
     * saved preference decides.
     */
    private fun performOnScreenStart(
        driverId: String,
        currentTab: Int,
        timeRangeEnum: DriverProfileTimeRangeEnum,
        minorEventsEnabled: Boolean? = null
    ) {
        // Example: load 1 starts, then load 2 starts before load 1's response arrives. Load 1 sees
        // 1 != 2 and leaves the state as it is.
        val generation = ++loadGeneration

        viewModelScope.launch(dispatcherProvider.io) {
            val enableMinorEvents =
                minorEventsEnabled ?: userPreferencesHelper.getMinorEventVideoClass()

            // The whole state is rebuilt rather than copied. Counters, the normalization flag and
            // the highlight go back to their defaults, so the loading screen shows no stale bars.
            _state.update {
                DriverProfileVideoClassLevelsState(
                    uiState = UIStateForGenericScreen.OnLoadingState,
                    driverId = driverId,
                    currentTab = currentTab,
                    currentTimeRangeEnum = timeRangeEnum,
                    currentSpeedUnit = with(userPreferencesHelper.getSpeedUnits()) {
                        // The stored unit string is compared with the lowercase Kph text. Any
                        // other value, including an unknown one, gives Mph.
                        if (this == SpeedUnit.Kph.text.lowercase()) {
                            SpeedUnit.Kph
                        } else {
                            SpeedUnit.Mph
                        }
                    },
                    minorEventEnabled = enableMinorEvents,
                    highlightedWeekIndex = null
                )
            }

            // The request window ends today and spans the number of weeks given by the chosen
            // enum.
            val timeRange = DateTimeStringUtils.generateTimeRangeFromToday(timeRangeEnum.weeks)
            val driverProfileWeeklyCounters = driverProfileNetworkRepository.getCountersBySeverity(
                driverId = driverId,
                timeRange = timeRange,
                minorEvents = enableMinorEvents
            )

            // A null response is treated as a network error.
            if (driverProfileWeeklyCounters != null) {
                val weekTimeRanges =
                    driverProfileWeeklyCounters.weeks.map { counters -> counters.timeRange }

                // The first argument is true for every tab except index 0. The week ranges from
                // the response are passed with the requested range.
                val xAxisValues = DriverProfileGraphUseCase.getXAxisValues(
                    currentTab > 0,
                    timeRange,
                    weekTimeRanges
                )

                _state.update {
                    // A result from a superseded load is dropped. A successful load always sets
                    // isNormalized to true, so any earlier toggle is lost on reload.
                    if (generation != loadGeneration) it else it.copy(
                        uiState = UIStateForGenericScreen.WaitingState,
                        xAxisValues = xAxisValues,
                        isNormalized = true,
                        driverProfileCounters = driverProfileWeeklyCounters,
                        timeRange = timeRange
                    )
                }
            } else {
                _state.update {
                    // Errors are also dropped when a newer load has started, so an old failure
                    // cannot replace a newer loading or loaded screen.
                    if (generation != loadGeneration) it else it.copy(uiState = UIStateForGenericScreen.OnNetworkErrorState)
                }
            }
        }
    }

    /**
     * Only the flag changes and nothing is fetched again. The mapping reapplies or removes
     * normalization on the counters already loaded.
     */
    private fun performOnNormalizationChange(normalized: Boolean) {
        _state.update {
            it.copy(isNormalized = normalized)
        }
    }
}
