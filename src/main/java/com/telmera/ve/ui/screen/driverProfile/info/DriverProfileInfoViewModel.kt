package com.telmera.ve.ui.screen.driverProfile.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkRepository
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.ui.model.UIStateForGenericScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DriverProfileInfoViewModel(
    private val driverProfileNetworkRepository: DriverProfileNetworkRepository,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {
    /**
     * Only this class writes the state; the UI reads the read-only view.
     */
    private val _state = MutableStateFlow(DriverProfileInfoState())
    val state: StateFlow<DriverProfileInfoState> = _state.asStateFlow()

    /**
     * the launch of the View is synchronized with the launchEvent
     * this way, the ViewModel receives the launch information as an event (Ui -> VM)
     * the appropriate method is called when the event is received
     */
    fun onEvent(event: DriverProfileInfoEvent) = when (event) {
        is DriverProfileInfoEvent.OnScreenLaunch -> performOnScreenStart(event.driverId)
    }

    /**
     * the method loads data for a given driver from the API
     */
    private fun performOnScreenStart(driverId: String) {
        // All updates run on the io dispatcher; MutableStateFlow.update is atomic, so this is
        // allowed.
        viewModelScope.launch(dispatcherProvider.io) {
            _state.update {
                // The whole state is replaced rather than copied, so any driver from an earlier
                // launch is cleared before the new request starts.
                DriverProfileInfoState(
                    uiState = UIStateForGenericScreen.OnLoadingState,
                    driverId = driverId,
                )
            }
            // A null result is treated as a network failure; no exception path is handled here.
            val currentDriver = driverProfileNetworkRepository.getDriver(driverId)
            // Both branches copy the loading state only while it still holds this launch's driverId.
            if (currentDriver != null) _state.update {
                if (it.driverId != driverId) it else it.copy(
                    uiState = UIStateForGenericScreen.WaitingState,
                    currentDriver = currentDriver
                )
            } else _state.update {
                if (it.driverId != driverId) it else it.copy(
                    uiState = UIStateForGenericScreen.OnNetworkErrorState
                )
            }
        }
    }
}
