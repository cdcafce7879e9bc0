/*
 * Screen state for a driver's behaviour counters, fed by UI events through onEvent. Launch,
 * tab-click and minor-event-switch events all go through performOnScreenStart, which resets the
 * state to loading, requests counters for the chosen week range and then publishes either the data
 * or a network-error state. Each load takes a new number from loadGeneration, and its response is
 * applied only if no newer load has started since. The normalization toggle only changes a flag
 * and triggers no request.
 */
package com.telmera.ve.ui.screen.driverProfile.behaviors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkRepository
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRangeEnum
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.ui.model.UIStateForGenericScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DriverProfileBehaviorsViewModel(
    private val driverProfileNetworkRepository: DriverProfileNetworkRepository,
    private val userPreferencesHelper: UserPreferencesHelper,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {
    //region VARIABLES

    private val _state = MutableStateFlow(DriverProfileBehaviorsState())
    val state: StateFlow<DriverProfileBehaviorsState> = _state.asStateFlow()

    /**
     * Written on the caller's thread and read again on IO threads when a response arrives.
     * Example: launch takes 1, then a tab click before the reply takes 2. Load 1's reply then sees
     * 1 != 2 and is dropped.
     */
    @Volatile
    private var loadGeneration = 0

    //endregion

    //region PRIVATE FUNCTIONS
    private fun performOnScreenStart(
        driverId: String,
        currentTab: Int,
        timeRangeEnum: DriverProfileTimeRangeEnum,
        minorEventsEnabled: Boolean? = null
    ) {
        val generation = ++loadGeneration

        viewModelScope.launch(dispatcherProvider.io) {
            // Starts from a fresh state: only the selection, units and minor-event flag are carried over
            _state.update {
                // The whole state is replaced, so the previous results, the time range and
                // isNormalized go back to their defaults.
                DriverProfileBehaviorsState(
                    uiState = UIStateForGenericScreen.OnLoadingState,
                    driverId = driverId,
                    currentTab = currentTab,
                    currentTimeRangeEnum = timeRangeEnum,
                    currentSpeedUnit = userPreferencesHelper.getSpeedUnits().let {
                        // Any stored value other than the lowercased Kph text, including an
                        // unknown one, falls back to Mph.
                        if (it == SpeedUnit.Kph.text.lowercase()) {
                            SpeedUnit.Kph
                        } else {
                            SpeedUnit.Mph
                        }
                    },
                    minorEventEnabled = minorEventsEnabled
                        ?: userPreferencesHelper.getMinorEventBehaviourCounters()
                )
            }

            // The range goes back timeRangeEnum.weeks weeks from today. Its UTC bounds are used
            // for the request and its local bounds for the displayed string.
            val requestRange = DateTimeStringUtils.generateTimeRangeFromToday(timeRangeEnum.weeks)
            // The minor-event flag is read back from the state set just above, so this call must
            // come after that update.
            val requestResponse = driverProfileNetworkRepository.getBehaviourCounters(
                driverId,
                requestRange.startTimeUTC,
                requestRange.endTimeUTC,
                state.value.minorEventEnabled
            )

            // A null response is the only failure signal, and it is shown as a network error.
            if (requestResponse != null) {
                _state.update {
                    // A superseded load returns the current state unchanged.
                    if (generation != loadGeneration) it else it.copy(
                        uiState = UIStateForGenericScreen.WaitingState,
                        timeRangeString = "${requestRange.startTimeLOCAL} - ${requestRange.endTimeLOCAL}",
                        timeRange = requestRange,
                        familiesFromApi = requestResponse.families,
                        distance = requestResponse.localDistance,
                        isAccurate = requestResponse.isAccurate
                    )
                }
            } else {
                _state.update {
                    if (generation != loadGeneration) it else it.copy(
                        uiState = UIStateForGenericScreen.OnNetworkErrorState
                    )
                }
            }
        }
    }

    /**
     * No reload happens here. The same fetched families are kept and only the flag changes.
     */
    private fun performOnNormalizationChange(normalized: Boolean) {
        _state.update {
            it.copy(
                isNormalized = normalized
            )
        }
    }

    //endregion

    //region PUBLIC FUNCTIONS
    fun onEvent(event: DriverProfileBehaviorsEvent) {
        when (event) {
            is DriverProfileBehaviorsEvent.OnScreenLaunch -> {
                performOnScreenStart(
                    driverId = event.driverId,
                    currentTab = event.currentTab,
                    timeRangeEnum = event.timeRangeEnum,
                )
            }

            is DriverProfileBehaviorsEvent.OnClickOnTab -> {
                // Keeps the stored driverId. minorEventsEnabled is left null, so the saved
                // preference applies again.
                performOnScreenStart(
                    driverId = _state.value.driverId,
                    currentTab = event.currentTab,
                    timeRangeEnum = event.timeRangeEnum,
                )
            }

            is DriverProfileBehaviorsEvent.OnNormalizedChange -> {
                performOnNormalizationChange(event.normalized)
            }

            is DriverProfileBehaviorsEvent.OnMinorEventSwitchChange -> {
                // The preference is saved in its own coroutine. The new value is passed directly
                // to the reload below, so the request does not depend on the save having finished.
                viewModelScope.launch(dispatcherProvider.io) {
                    userPreferencesHelper.setMinorEventBehaviourCounters(event.minorEventsEnabled)
                }
                performOnScreenStart(
                    driverId = _state.value.driverId,
                    currentTab = _state.value.currentTab,
                    timeRangeEnum = _state.value.currentTimeRangeEnum,
                    minorEventsEnabled = event.minorEventsEnabled,
                )
            }
        }
    }
    //endregion
}
