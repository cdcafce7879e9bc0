/*
 * Turns screen events into driver-profile state. A launch event resets the state to loading for
 * the given id, then fetches the driver and last week's safety score on the io dispatcher. It ends
 * in waiting with both results, or in network error.
 */
package com.telmera.ve.ui.screen.driverProfile.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkRepository
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.ui.model.UIStateForGenericScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DriverProfileViewModel(
    private val driverProfileNetworkRepository: DriverProfileNetworkRepository,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Only this class writes the state; the screen reads the read-only view below.
     */
    private val _state = MutableStateFlow(DriverProfileState())
    val state = _state.asStateFlow()

    fun onEvent(event: DriverProfileEvent) {
        when (event) {
            is DriverProfileEvent.OnScreenLaunch -> {
                performOnScreenStart(event.driverId)
            }
        }
    }

    private fun performOnScreenStart(driverId: String){
        viewModelScope.launch(dispatcherProvider.io) {
            _state.update {
                // Builds a fresh state, not a copy, so a previous driver's data is cleared before
                // loading starts.
                DriverProfileState(UIStateForGenericScreen.OnLoadingState,driverId)
            }
            // The two requests run one after the other, and the score is fetched even when the
            // driver is null.
            val driver = driverProfileNetworkRepository.getDriver(driverId)
            val safetyScore = driverProfileNetworkRepository.getLastWeekSafetyScore(driverId)
            // Both results are required; if either is null the screen shows the network error and
            // keeps no partial data. Only a state that still holds this launch's driverId is updated.
            if(driver != null && safetyScore != null) {
                _state.update {
                    // If launches for "a" then "b" overlap, the state holds "b" when "a" finishes,
                    // so the result for "a" is dropped.
                    if (it.driverId != driverId) it else it.copy(
                        uiState = UIStateForGenericScreen.WaitingState,
                        currentDriver = driver,
                        safetyScoreData = safetyScore
                    )
                }
            } else {
                _state.update {
                    if (it.driverId != driverId) it else it.copy(
                        uiState = UIStateForGenericScreen.OnNetworkErrorState
                    )
                }
            }
        }
    }

}
