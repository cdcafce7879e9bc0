/*
 * Runs the last screen of the install flow. It decodes the DVR and vehicle from the navigation
 * route, shows one loading placeholder per camera, then fetches snapshots from the repository and
 * swaps the placeholders for per-channel content. Events arrive through onEvent. Results leave
 * either as state on a StateFlow or as one-off side effects (navigation, or finishing with a
 * success result) pushed onto a queue. OnStart builds the placeholders from the cameras already in
 * state before loading begins, and dismissing the no-connection dialog retries only the load.
 */
package com.telmera.selfinstall.ui.cp4.congratulations

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.domain.repository.EvcRepository
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp4.mappers.DvrUiModelMapper
import com.telmera.selfinstall.ui.cp4.mappers.SnapshotUiMapper
import com.telmera.selfinstall.ui.cp4.mappers.isMockEvcFlow
import com.telmera.selfinstall.ui.cp4.models.AssignedFunction
import com.telmera.selfinstall.ui.cp4.models.ChannelUiState
import com.telmera.selfinstall.ui.cp4.models.CongratsUiModel
import com.telmera.selfinstall.ui.cp4.models.SnapshotUiModel
import com.telmera.selfinstall.ui.util.MutableSideEffectQueue
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class Cp4CongratulationsViewModel(
    private val evcRepository: EvcRepository,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The dvr and vehicle route fields are custom types, so these NavType entries are needed to
     * decode them from the saved state.
     */
    private val args = savedStateHandle.toRoute<Route.Cp4CongratulationsRoute>(
        typeMap = Argument.argDvr + Argument.argVehicle
    )

    private val _sideEffectQueue: MutableSideEffectQueue<Cp4CongratulationsSideEffect> =
        mutableSideEffectQueue<Cp4CongratulationsSideEffect>()
    val sideEffectQueue: SideEffectQueue<Cp4CongratulationsSideEffect> = _sideEffectQueue

    /**
     * Built once from the route, and updateState only ever replaces congratsList, so the camera
     * list read later stays as decoded here.
     */
    private val defaultState = Cp4CongratulationsUiState(
        dvrUiModel = DvrUiModelMapper.mapToUiModel(args.dvr),
        vehicleLabel = args.vehicle.label
    )
    private val _state = MutableStateFlow(defaultState)
    val state: StateFlow<Cp4CongratulationsUiState> = _state

    /**
     * A getter, so the contract is checked again on each snapshot load rather than cached at
     * construction.
     */
    private val mockEvcFlow
        get() = entryPointProvider.contract.isMockEvcFlow()

    fun onEvent(event: Cp4CongratulationsEvent) {
        when (event) {
            Cp4CongratulationsEvent.OnStart -> {
                createChannelPlaceholders()
                loadSnapshots()
            }
            Cp4CongratulationsEvent.AddAnotherDeviceClicked ->
                _sideEffectQueue.push(Cp4CongratulationsSideEffect.PopUpToScanDevice)
            Cp4CongratulationsEvent.FinishClicked -> {
                // The DVR serial number is reported as the device name of the successful result.
                _sideEffectQueue.push(
                    Cp4CongratulationsSideEffect.FinishInstallation(
                        result = VzcSelfInstallResult.Success(
                            deviceName = args.dvr.serialNumber
                        )
                    )
                )
            }

            // Placeholders are not rebuilt on retry, so after a failed load the list stays empty
            // until the new snapshots arrive.
            Cp4CongratulationsEvent.OnNoConnectionDialogDismissed -> loadSnapshots()
            else -> Unit
        }
    }

    private fun createChannelPlaceholders() {
        val channelCount = state.value.dvrUiModel.cameras.size
        // Channel numbers are 1-based and sequential, so three cameras give Loading placeholders
        // for channels 1, 2 and 3, and zero cameras give an empty list.
        val congratsList = if (channelCount > 0) {
            (1..channelCount).map {
                CongratsUiModel(
                    channelState = ChannelUiState.Loading,
                    channelAssignedFunction = null,
                    channelNumber = it
                )
            }
        } else {
            emptyList()
        }

        updateState { copy(congratsList = congratsList) }
    }

    private fun loadSnapshots() {
        viewModelScope.launch(dispatcher) {
            // Errors from the repository or the mapping end up in onFailure rather than
            // propagating out of the coroutine.
            runCatching {
                val snapshots = evcRepository.getSnapshotList(args.dvr.serialNumber)
                buildCongratsUiModel(SnapshotUiMapper.mapToList(snapshots, mockEvcFlow))
            }.onFailure {
                logger.error(TAG, it)
                // Only a network failure navigates away, but every failure clears the list and so
                // removes the loading placeholders.
                if (it is Failure.NetworkConnection) pushRoute(Route.NoConnectionRoute)
                updateState { copy(congratsList = emptyList()) }
            }
        }
    }

    /**
     * Snapshot order is kept, and a snapshot whose channel matches no camera is dropped. For
     * example, snapshots for channels 1, 2 and 5 with cameras 1 and 2 give two entries, and a
     * camera with no assigned function shows UNSET.
     */
    private fun buildCongratsUiModel(channels: List<SnapshotUiModel>) {
        val cameras = state.value.dvrUiModel.cameras
        val congratsList = mutableListOf<CongratsUiModel>()

        channels.forEach { channel ->
            val congratsUiModel = cameras.find {
                it.channelNumber == channel.channelNumber
            }?.let { dvrCamera ->
                CongratsUiModel(
                    channelState = ChannelUiState.Content,
                    channelNumber = channel.channelNumber,
                    channelAssignedFunction = dvrCamera.assignedFunction ?: AssignedFunction.UNSET,
                    urlPath = channel.urlPath,
                    errorMessage = channel.errorMessage
                )
            }
            congratsUiModel?.let { congratsList.add(it) }
        }

        updateState { copy(congratsList = congratsList) }
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Cp4CongratulationsSideEffect.NavigateTo(route))
    }

    /**
     * MutableStateFlow.update retries its compare-and-set, so writes from the IO coroutine and
     * from main-thread events do not overwrite each other.
     */
    private fun updateState(stateCopy: Cp4CongratulationsUiState.() -> Cp4CongratulationsUiState) {
        _state.update { state ->
            state.stateCopy()
        }
    }

    companion object {
        private const val TAG = "Cp4CongratulationsViewModel"
    }
}
