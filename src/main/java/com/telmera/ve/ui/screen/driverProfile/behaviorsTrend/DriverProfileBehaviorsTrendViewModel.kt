/*
 * Runs the driver-profile behaviours trend screen. UI events either start a load or change a flag,
 * and each load fetches behaviour types and weekly counters from the network repository into a
 * private mutable state. The public state is rebuilt from that raw state on every change: weekly
 * counters become graph points, y-axis values, averages and a highlighted date interval, divided
 * by distance when the normalised flag is set. A generation counter links each network response to
 * the load that started it, so only the newest load writes its result. The derived state is shared
 * while it is collected and kept for five seconds after the last collector leaves.
 */
package com.telmera.ve.ui.screen.driverProfile.behaviorsTrend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkRepository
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

class DriverProfileBehaviorsTrendViewModel(
    private val driverProfileNetworkRepository: DriverProfileNetworkRepository,
    private val userPreferencesHelper: UserPreferencesHelper,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * Holds the raw inputs. The graph and average fields are always overwritten by the mapping
     * below, so code that writes here only needs to set counters, flags and request parameters.
     */
    private val _state = MutableStateFlow(DriverProfileBehaviorsTrendState())
    val state: StateFlow<DriverProfileBehaviorsTrendState> = _state.map { state ->
        val weekGraphValues =
            state.driverProfileCounters?.weeks.orEmpty().map { weekItem ->
                PositionValue(
                    numberOfDays = weekItem.timeRange.numberOfDaysForGraph,
                    startDay = weekItem.timeRange.startDayIndex,
                    value = (if (state.isNormalized) DistanceUtils.normalizeValue(
                        weekItem.totalEvents,
                        weekItem.totalDistance,
                    ) else weekItem.totalEvents).toFloat(),
                    isNotAccurate = weekItem.isNotAccurate,
                    haveCoached = weekItem.totalCoached > 0.0,
                    totalCoached = (
                        if (state.isNormalized) DistanceUtils.normalizeValue(
                            weekItem.totalCoached,
                            weekItem.totalDistance,
                        ) else weekItem.totalCoached
                        )
                        .toFloat(),
                )
            }
        // This is the largest weekly point, with a null value counted as 0. For weekly values 3, 7
        // and 5 it gives 7.0. An empty weeks list makes maxOfOrNull return null, which falls back
        // to 0.0.
        val maxGraphValue =
            if (state.driverProfileCounters != null) weekGraphValues.maxOfOrNull { it.value ?: 0F }?.toDouble() ?: 0.0 else 0.0
        val yAxisValues = DriverProfileGraphUseCase.getYAxisValues(maxGraphValue)

        // When normalised, the average is divided using the total distance of the whole range, not
        // the distance of a single week.
        val averageValue =
            if (state.isNormalized && state.driverProfileCounters != null) {
                DistanceUtils.normalizeValue(
                    state.driverProfileCounters.averageEvents,
                    state.driverProfileCounters.totalDistance,
                )
            } else {
                // Falls back to 0.0 when there are no counters yet, whatever the flag.
                state.driverProfileCounters?.averageEvents ?: 0.0
            }

        val averageCoached =
            if (state.isNormalized && state.driverProfileCounters != null) {
                DistanceUtils.normalizeValue(
                    state.driverProfileCounters.averageCoached,
                    state.driverProfileCounters.totalDistance,
                )
            } else {
                state.driverProfileCounters?.averageCoached ?: 0.0
            }

        // The derived copy exists only in the exposed flow. These values are never written back
        // into _state.
        state.copy(
            averageEvents = averageValue,
            yAxisValueMax = maxGraphValue,
            positionValues = weekGraphValues,
            yAxisValues = yAxisValues,
            averageCoached = averageCoached,
            highlightedDateInterval =
            if (state.highlightedWeekIndex != null && state.driverProfileCounters != null) {
                // highlightedWeekIndex indexes into the current weeks list. Every reload resets it
                // to null in the loading and success updates, so an index picked on an older list is never
                // applied to a new one.
                DateTimeStringUtils.getIntervalTextFormatted(
                    state.driverProfileCounters.weeks[state.highlightedWeekIndex].timeRange.startTimeDate,
                    state.driverProfileCounters.weeks[state.highlightedWeekIndex].timeRange.endTimeDate,
                )
            } else {
                null
            },
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        DriverProfileBehaviorsTrendState(),
    )

    /**
     * Each call to performOnScreenStart takes the next number. A load's result is applied only
     * while its number is still the current one. The field is volatile because it is read inside
     * update lambdas that run on the io dispatcher.
     */
    @Volatile
    private var loadGeneration = 0

    /**
     * Every event except the normalisation and highlight events reloads from the network. Tab
     * clicks, behaviour changes and the minor-event switch carry over the driver and the other
     * current selections from state. OnScreenLaunch passes no behaviour id, so it always falls
     * back to the default behaviour.
     */
    fun onEvent(event: DriverProfileBehaviorsTrendEvent) {
        when (event) {
            is DriverProfileBehaviorsTrendEvent.OnScreenLaunch ->
                performOnScreenStart(
                    driverId = event.driverId,
                    currentTab = event.currentTab,
                    timeRangeEnum = event.timeRangeEnum,
                )
            is DriverProfileBehaviorsTrendEvent.OnClickOnTab ->
                performOnScreenStart(
                    driverId = state.value.driverId,
                    currentTab = event.currentTab,
                    timeRangeEnum = event.timeRangeEnum,
                    currentBehaviourId = state.value.currentBehaviourId,
                )
            is DriverProfileBehaviorsTrendEvent.OnNormalizedChange ->
                performOnNormalizationChange(isNormalized = event.normalized)
            is DriverProfileBehaviorsTrendEvent.OnMinorEventSwitchChange -> {
                // The preference write runs in its own coroutine and is not awaited. The reload
                // below gets the new value as an argument, so it does not depend on the write
                // finishing first.
                viewModelScope.launch(dispatcherProvider.io) {
                    userPreferencesHelper.setMinorEventBehavioursTrend(
                        isEnabled = event.minorEventsEnabled,
                    )
                }
                performOnScreenStart(
                    driverId = state.value.driverId,
                    currentTab = state.value.currentTab,
                    timeRangeEnum = state.value.currentTimeRangeEnum,
                    minorEventsEnabled = event.minorEventsEnabled,
                    currentBehaviourId = state.value.currentBehaviourId,
                )
            }
            is DriverProfileBehaviorsTrendEvent.OnBehaviourChange ->
                performOnScreenStart(
                    driverId = state.value.driverId,
                    currentTab = state.value.currentTab,
                    timeRangeEnum = state.value.currentTimeRangeEnum,
                    currentBehaviourId = event.behaviourId,
                )

            is DriverProfileBehaviorsTrendEvent.OnHighlightAWeek ->
                _state.update {
                    // Only the index is stored here; the mapping derives the date text from it.
                    // The index must be a valid position in the current weeks list.
                    it.copy(
                        highlightedWeekIndex = event.weekIndex,
                    )
                }
        }
    }

    /**
     * Starts one full load: it marks the state as loading, fetches behaviour types if they are not
     * cached, fetches the weekly counters for the chosen behaviour and time range, and then stores
     * either the result or a network error.
     */
    private fun performOnScreenStart(
        driverId: String,
        currentTab: Int,
        timeRangeEnum: DriverProfileTimeRangeEnum,
        minorEventsEnabled: Boolean? = null,
        // behaviour shown when none has been selected yet
        currentBehaviourId: Long = 2L,
    ) {
        // The number is taken before the coroutine is launched. Generations therefore follow the
        // order of calls, not the order in which the coroutines happen to run.
        val generation = ++loadGeneration

        viewModelScope.launch(dispatcherProvider.io) {
            // An explicit switch value takes precedence over the stored preference.
            val isMinorEventsEnabled =
                minorEventsEnabled ?: userPreferencesHelper.getMinorEventBehavioursTrend()

            // This update is not checked against the generation. It records the newest request's
            // parameters and clears any highlight before the network calls start.
            _state.update {
                it.copy(
                    uiState = UIStateForGenericScreen.OnLoadingState,
                    driverId = driverId,
                    currentTab = currentTab,
                    currentTimeRangeEnum = timeRangeEnum,
                    currentSpeedUnit =
                    if (userPreferencesHelper.getSpeedUnits() == SpeedUnit.Kph.text.lowercase()) {
                        SpeedUnit.Kph
                    } else {
                        SpeedUnit.Mph
                    },
                    minorEventEnabled = isMinorEventsEnabled,
                    highlightedWeekIndex = null,
                )
            }
            // Builds a range covering timeRangeEnum.weeks weeks and ending today.
            val currentTimeRange = DateTimeStringUtils.generateTimeRangeFromToday(timeRangeEnum.weeks)
            // Behaviour types are fetched only while the cached list is empty. After a successful
            // load stores them, every later load reuses them. A null result here sends a load with
            // counters to the error branch.
            val behavioursTrend = _state.value.behaviours.ifEmpty {
                driverProfileNetworkRepository.getBehaviourKPITypes()
            }
            val driverProfileBehaviourCounters =
                driverProfileNetworkRepository.getBehaviourCountersByKPI(
                    driverId = driverId,
                    timeRange = currentTimeRange,
                    behaviourId = currentBehaviourId.toInt(),
                    minorEvents = isMinorEventsEnabled,
                )

            // A null counters result, or counters without behaviour types, both end in the network
            // error state. The existing counters are left in state. A response of an earlier load
            // leaves the state of a newer one as it is.
            driverProfileBehaviourCounters?.let {
                _state.update {
                    // The stale-generation check comes first, so an older response changes
                    // nothing, not even the error state.
                    if (generation != loadGeneration) it else if (behavioursTrend != null) {
                        // A successful load always turns normalisation back on. An x axis split by
                        // months is used for any tab index above 0.
                        it.copy(
                            driverProfileCounters =
                            driverProfileBehaviourCounters,
                            currentBehaviourId = currentBehaviourId,
                            currentBehaviourText =
                            behavioursTrend.find { behaviour -> behaviour.id == currentBehaviourId }?.name
                                ?: "",
                            uiState = UIStateForGenericScreen.WaitingState,
                            timeRange = currentTimeRange,
                            xAxisValues =
                            DriverProfileGraphUseCase.getXAxisValues(
                                divideByMonths = currentTab > 0,
                                timeRange = currentTimeRange,
                                weeks =
                                driverProfileBehaviourCounters.weeks.map { weekItem ->
                                    weekItem.timeRange
                                },
                            ),
                            isNormalized = true,
                            behaviours = behavioursTrend,
                            highlightedWeekIndex = null,
                        )
                    } else {
                        // Only uiState changes here, so the graph keeps showing the previous
                        // counters.
                        it.copy(
                            uiState = UIStateForGenericScreen.OnNetworkErrorState,
                        )
                    }
                }
            } ?: run {
                // This branch is reached when the counters call returns null.
                _state.update {
                    if (generation != loadGeneration) it else it.copy(
                        uiState = UIStateForGenericScreen.OnNetworkErrorState,
                    )
                }
            }
        }
    }

    /**
     * Only the flag changes. The mapping recomputes the points, axis values and averages from the
     * same counters, with no network call.
     */
    private fun performOnNormalizationChange(isNormalized: Boolean) {
        _state.update {
            it.copy(
                isNormalized = isNormalized,
            )
        }
    }
}
