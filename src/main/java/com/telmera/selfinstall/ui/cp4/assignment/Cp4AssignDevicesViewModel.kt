/*
 * Drives the screen that assigns a vehicle's cameras to a DVR, using the vehicle and DVR taken
 * from the saved-state route arguments to seed the UI state and build the request. Screen events
 * arrive through onEvent, which records analytics, queues navigation side effects or starts the
 * assignment. The assignment runs in a coroutine on the injected dispatcher and toggles the
 * loading flag in the shared state flow. On success it either finishes with a result or routes to
 * congratulations, as the entry point contract decides. Failures are logged and then sent to the
 * no-connection route or through a flag that alternates between an inline error and
 * troubleshooting.
 */
package com.telmera.selfinstall.ui.cp4.assignment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.Flow
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.ScreenView
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.TrackAction.NextAction
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.AssignCamerasDvrRequest
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.domain.repository.EvcRepository
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp4.assignment.Cp4AssignDevicesEvent.OnNavigationBack
import com.telmera.selfinstall.ui.cp4.assignment.Cp4AssignDevicesEvent.OnNextClicked
import com.telmera.selfinstall.ui.cp4.assignment.Cp4AssignDevicesEvent.OnStart
import com.telmera.selfinstall.ui.cp4.assignment.Cp4AssignDevicesEvent.OnTroubleshootResult
import com.telmera.selfinstall.ui.cp4.assignment.Cp4AssignDevicesEvent.OnTryAgainClicked
import com.telmera.selfinstall.ui.cp4.assignment.Cp4AssignDevicesSideEffect.FinishInstallation
import com.telmera.selfinstall.ui.cp4.assignment.Cp4AssignDevicesSideEffect.NavigateBack
import com.telmera.selfinstall.ui.cp4.assignment.Cp4AssignDevicesSideEffect.NavigateTo
import com.telmera.selfinstall.ui.cp4.mappers.DvrUiModelMapper
import com.telmera.selfinstall.ui.kp2.installGuide.installerData
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class Cp4AssignDevicesViewModel(
    private val evcRepository: EvcRepository,
    private val analytics: VzcSelfInstallAnalytics,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Decoded with the DVR and vehicle type maps because the route carries those custom-typed
     * arguments, and toRoute needs a typeMap entry for each such type.
     */
    private val args: Route.Cp4AssignDevicesRoute =
        savedStateHandle.toRoute<Route.Cp4AssignDevicesRoute>(
            typeMap = Argument.argDvr + Argument.argVehicle
        )

    /**
     * Navigation and finish requests are pushed here, kept apart from the UI state flow.
     */
    private val _sideEffectQueue = mutableSideEffectQueue<Cp4AssignDevicesSideEffect>()
    val sideEffectQueue: SideEffectQueue<Cp4AssignDevicesSideEffect> = _sideEffectQueue

    /**
     * Built once from the route arguments; the loading and error flags keep whatever defaults
     * Cp4AssignDevicesUiState gives them.
     */
    private val defaultState =
        Cp4AssignDevicesUiState(
            vehicleLabel = args.vehicle.label,
            dvrUiModel = DvrUiModelMapper.mapToUiModel(args.dvr),
        )
    private val _state = MutableStateFlow(defaultState)
    val state: StateFlow<Cp4AssignDevicesUiState> = _state

    /**
     * Goes false after an inline error and back to true once troubleshooting opens, so generic
     * failures alternate between the two; network failures leave it unchanged.
     */
    private var canRetry = true

    fun onEvent(event: Cp4AssignDevicesEvent) {
        when (event) {
            OnStart -> analytics.trackEvent(ScreenView.AssignDevices)
            OnNavigationBack -> _sideEffectQueue.push(NavigateBack)
            OnNextClicked -> {
                analytics.trackEvent(NextAction(Flow.Dvr))
                assignDevices()
            }

            is OnTroubleshootResult -> when (event.action) {
                TroubleshootAction.TryAgain -> onRetry()
                else -> {}
            }

            OnTryAgainClicked -> onRetry()
        }
    }

    /**
     * Hides the inline error before retrying, so the next failure can show it again or move on to
     * troubleshooting.
     */
    private fun onRetry() {
        updateState { copy(showError = false) }
        assignDevices()
    }

    private fun assignDevices() {
        viewModelScope.launch(dispatcher) {
            // Any exception from building the request or from the repository call lands in
            // onFailure, which clears the loading flag set here.
            runCatching {
                updateState { copy(isLoading = true) }
                val request = AssignCamerasDvrRequest(
                    vehicleId = args.vehicle.vehicleId,
                    vehicleLabel = args.vehicle.label,
                    vtuEsn = args.vehicle.imei,
                    proInstallerRequest = entryPointProvider.contract.installerData()
                )
                evcRepository.assignCamerasToDvr(
                    serialNumber = args.dvr.serialNumber,
                    assignCamerasDvrRequest = request
                )
                updateState { copy(isLoading = false) }
                // When the contract turns congratulations off, the flow ends with a success result
                // named after the DVR serial number; otherwise the congratulations route receives
                // the same DVR and vehicle.
                if (!entryPointProvider.contract.showCongratulationScreen) {
                    _sideEffectQueue.push(
                        FinishInstallation(
                            VzcSelfInstallResult.Success(
                                deviceName = args.dvr.serialNumber
                            )
                        )
                    )
                } else {
                    pushRoute(
                        Route.Cp4CongratulationsRoute(
                            dvr = args.dvr,
                            vehicle = args.vehicle
                        )
                    )
                }
            }.onFailure {
                logger.error(TAG, it)
                updateState { copy(isLoading = false) }
                // Example: a first generic failure sets showError and leaves canRetry false; a
                // second one pushes TroubleshootRoute and resets canRetry, while a
                // NetworkConnection failure in between only opens the no-connection screen.
                when (it) {
                    is Failure.NetworkConnection -> pushRoute(Route.NoConnectionRoute)
                    else -> onError()
                }

            }
        }
    }

    // The first failure shows an inline error; the next one opens troubleshooting.
    private fun onError() {
        when {
            canRetry -> {
                canRetry = false
                updateState { copy(showError = true) }
            }

            else -> {
                canRetry = true
                pushRoute(Route.TroubleshootRoute)
            }
        }
    }

    /**
     * Wraps the route in NavigateTo so that every navigation in this class goes through the
     * side-effect queue.
     */
    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(NavigateTo(route))
    }

    /**
     * MutableStateFlow.update applies the copy atomically, so updates made from the background
     * dispatcher don't overwrite concurrent changes.
     */
    private fun updateState(stateCopy: Cp4AssignDevicesUiState.() -> Cp4AssignDevicesUiState) {
        _state.update { it.stateCopy() }
    }

    companion object {
        private const val TAG = "Cp4AssignDevicesViewModel"
    }

}
