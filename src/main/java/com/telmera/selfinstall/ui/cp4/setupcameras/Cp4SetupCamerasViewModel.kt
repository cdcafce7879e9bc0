/*
 * Drives the camera setup screen. The DVR from the navigation arguments seeds the initial state,
 * the repository refreshes it on start or refresh, and user events become navigation side effects.
 * Each fetched DVR is written to the entry point cache, which Next and camera taps then read.
 * State is exposed through a StateFlow, and navigation requests go through a side-effect queue.
 */
package com.telmera.selfinstall.ui.cp4.setupcameras

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.DvrStatus
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.repository.DeviceRepository
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp4.mappers.DvrUiModelMapper
import com.telmera.selfinstall.ui.cp4.mappers.isMockEvcFlow
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class Cp4SetupCamerasViewModel(
    private val deviceRepository: DeviceRepository,
    private val analytics: VzcSelfInstallAnalytics,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Decodes the typed route from saved state. Its dvr seeds the first state and supplies the
     * serial number that every fetch uses.
     */
    private val args: Route.Cp4SetupCamerasRoute = savedStateHandle.toRoute(Argument.argDvr)

    /**
     * Navigation requests are pushed here as one-shot side effects for the screen to consume.
     */
    private val _sideEffectQueue = mutableSideEffectQueue<Cp4SetupCamerasSideEffect>()
    val sideEffectQueue: SideEffectQueue<Cp4SetupCamerasSideEffect> = _sideEffectQueue

    private val defaultState = Cp4SetupCamerasUiState(
        dvrUiModel = DvrUiModelMapper.mapToUiModel(args.dvr),
    )
    private val _state = MutableStateFlow(defaultState)
    val state: StateFlow<Cp4SetupCamerasUiState> = _state

    /**
     * This is re-read from the contract on every access, so it is checked again at each fetch.
     */
    private val mockEvcFlow: Boolean
        get() = entryPointProvider.contract.isMockEvcFlow()

    fun onEvent(event: Cp4SetupCamerasEvent) {
        when (event) {
            // Each OnStart both records a screen view and refetches the DVR.
            Cp4SetupCamerasEvent.OnStart -> {
                analytics.trackEvent(VZCSelfInstallEventsImp.ScreenView.SetUpCameras)
                fetchDvr()
            }

            Cp4SetupCamerasEvent.OnNavigationBack -> _sideEffectQueue.push(
                Cp4SetupCamerasSideEffect.NavigateBack,
            )

            Cp4SetupCamerasEvent.OnNextClicked -> {
                // Both the DVR and the vehicle must be cached before Next, because requireNotNull
                // throws IllegalArgumentException if either is missing.
                val dvr = requireNotNull(entryPointProvider.cache.dvr)
                val vehicle = requireNotNull(entryPointProvider.cache.vehicle)
                analytics.trackEvent(
                    VZCSelfInstallEventsImp.TrackAction.NextAction(
                        VZCSelfInstallEventsImp.Flow.Dvr,
                    ),
                )
                val route = Route.Cp4AssignDevicesRoute(dvr, vehicle)
                pushRoute(route)
            }

            is Cp4SetupCamerasEvent.CameraItemClicked -> {
                // If no DVR is cached, the tap does nothing.
                entryPointProvider.cache.dvr?.let {
                    val route = Route.Cp4SelectChannelRoute(
                        dvr = it,
                        selectedCameraEsn = event.itemModel.esn,
                    )
                    pushRoute(route)
                }
            }

            Cp4SetupCamerasEvent.OnRefreshDvr -> {
                fetchDvr()
            }
        }
    }

    private fun fetchDvr() {
        // Runs on the injected dispatcher, which defaults to IO.
        viewModelScope.launch(dispatcher) {
            updateState { it.copy(isLoading = true) }
            try {
                // In the mock EVC flow, the fetched DVR's status is replaced with Online.
                // Otherwise the DVR is used unchanged.
                val dvr = deviceRepository.getDvr(args.dvr.serialNumber).run {
                    if (mockEvcFlow) {
                        copy(status = DvrStatus.Online)
                    } else {
                        this
                    }
                }
                // The cache is written before the state update, so by the time the new model
                // reaches the screen, taps already read this DVR.
                entryPointProvider.cache.dvr = dvr
                val dvrUiModel = DvrUiModelMapper.mapToUiModel(dvr)
                updateState {
                    it.copy(
                        dvrUiModel = dvrUiModel,
                        isLoading = false,
                    )
                }
            } catch (e: Throwable) {
                // Any failure is logged and ends loading, and the previous DVR model stays in
                // place. Only a network connection failure also navigates to the no-connection
                // screen.
                logger.error(TAG, e)
                updateState { it.copy(isLoading = false) }

                if (e is Failure.NetworkConnection) {
                    pushRoute(Route.NoConnectionRoute)
                }
            }
        }
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(
            Cp4SetupCamerasSideEffect.NavigateTo(route),
        )
    }

    /**
     * MutableStateFlow.update retries the function if another coroutine changed the state in
     * between, so overlapping fetches don't overwrite each other's changes.
     */
    private fun updateState(update: (Cp4SetupCamerasUiState) -> Cp4SetupCamerasUiState) {
        _state.update(update)
    }

    companion object {
        private const val TAG = "Cp4SetupCamerasViewModel"
    }
}
