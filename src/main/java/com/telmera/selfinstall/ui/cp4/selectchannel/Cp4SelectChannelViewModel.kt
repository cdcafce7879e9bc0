/*
 * Drives the screen where a DVR channel is picked for the camera named in the route arguments.
 * Those arguments, read from SavedStateHandle, seed the initial state, and onEvent turns UI events
 * into state updates, snapshot loads on the injected dispatcher, and side effects. The side
 * effects are navigation, back and finish requests pushed onto the queue for the screen to
 * consume. Each load fetches snapshots from the repository, maps them through SnapshotUiMapper,
 * then recomputes which channels already hold an assigned camera. The canRetry flag is kept across
 * refreshes and decides when a refresh ends in the camera-unavailable dialog.
 */
package com.telmera.selfinstall.ui.cp4.selectchannel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.Flow.Dvr
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.LegacyEvents
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.TrackAction
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.TrackErrorAction
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.TrackErrorAction.ContactSupport
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp.TrackErrorAction.FailInstallation
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.domain.repository.EvcRepository
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp4.mappers.DvrUiModelMapper
import com.telmera.selfinstall.ui.cp4.mappers.SnapshotUiMapper
import com.telmera.selfinstall.ui.cp4.mappers.isMockEvcFlow
import com.telmera.selfinstall.ui.cp4.models.ChannelUiState
import com.telmera.selfinstall.ui.cp4.models.SnapshotUiModel
import com.telmera.selfinstall.ui.cp4.selectchannel.Cp4SelectChannelDialog.ALREADY_ASSIGNED
import com.telmera.selfinstall.ui.cp4.selectchannel.Cp4SelectChannelDialog.CAMERA_UNAVAILABLE
import com.telmera.selfinstall.ui.cp4.selectchannel.Cp4SelectChannelEvent.*
import com.telmera.selfinstall.ui.util.MutableSideEffectQueue
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch

class Cp4SelectChannelViewModel(
    private val evcRepository: EvcRepository,
    private val analytics: VzcSelfInstallAnalytics,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Must stay declared above defaultState: property initializers run in order, and
     * getInitialState reads args.
     */
    private val args: Route.Cp4SelectChannelRoute = savedStateHandle.toRoute(Argument.argDvr)
    private val _sideEffectQueue: MutableSideEffectQueue<Cp4SelectChannelSideEffect> = mutableSideEffectQueue()
    val sideEffectQueue: SideEffectQueue<Cp4SelectChannelSideEffect> = _sideEffectQueue

    /**
     * Built once at construction from the route's dvr and the entry point contract.
     */
    private val defaultState = getInitialState()
    private val _state = MutableStateFlow(defaultState)
    val state: StateFlow<Cp4SelectChannelUiState> = _state

    /**
     * Toggles on every refresh: a refresh that does not show the dialog sets it false, and showing
     * the dialog sets it back to true. Example: starting from true, a refresh with no camera
     * detected only sets it false, and the next such refresh shows the dialog. If a camera was
     * detected in between, the flag is already false, so the next refresh without one shows the
     * dialog at once.
     */
    private var canRetry = true
    /**
     * A getter, so the contract is checked again on every load rather than cached.
     */
    private val mockEvcFlow get() = entryPointProvider.contract.isMockEvcFlow()

    fun onEvent(event: Cp4SelectChannelEvent) {
        when (event) {
            // Business logic
            OnStart -> {
                // Every channel becomes a Loading placeholder first, so stale content is not shown
                // while the full list is fetched.
                resetChannelsToLoading()
                loadSnapshots()
            }

            is ChannelSelected -> selectChannel(event.channel)
            is OverwriteChannelClicked -> overwriteChannel(event.channelNumber)

            // Navigation
            OnNextClicked -> {
                // Does nothing, analytics included, until a channel with a number is selected.
                state.value.selectedChannel?.channelNumber?.let { channelNumber ->
                    analytics.trackEvent(TrackAction.NextAction(Dvr))
                    pushRoute(
                        Route.Cp4CheckAlignmentRoute(
                            dvr = args.dvr,
                            selectedCameraEsn = args.selectedCameraEsn,
                            selectedCameraChannel = channelNumber
                        )
                    )
                }
            }

            OnNavigationBack -> _sideEffectQueue.push(Cp4SelectChannelSideEffect.NavigateBack)
            OnDialogDismiss -> {
                updateState {
                    it.copy(
                        selectedChannel = null,
                        dialog = null
                    )
                }
            }

            // Clearing the selection first makes refreshCameraViews take its full-reload path
            // instead of reloading a single channel.
            OnModalDismiss -> {
                updateState {
                    it.copy(
                        selectedChannel = null,
                        dialog = null
                    )
                }

                refreshCameraViews()
            }

            is OnContactSupportClicked -> {
                analytics.trackEvent(ContactSupport(LegacyEvents.CameraViewNotAvailable))
                // The dialog is closed before navigating so it is not still showing when the user
                // comes back.
                updateState { it.copy(dialog = null) }
                pushRoute(Route.WebViewRoute(url = event.url))
            }

            OnFailInstallClicked -> {
                analytics.trackEvent(FailInstallation(LegacyEvents.CameraViewNotAvailable))
                _sideEffectQueue.push(
                    Cp4SelectChannelSideEffect.FinishInstallation(VzcSelfInstallResult.InstallFail)
                )
            }

            // Analytics
            GetHelpClicked -> {
                analytics.trackEvent(TrackAction.LinkGetHelp)
                analytics.trackEvent(LegacyEvents.CameraViewNotAvailable)
                // Shows the unavailable dialog directly, without going through the canRetry count
                // used by refreshes.
                updateState {
                    it.copy(
                        dialog = CAMERA_UNAVAILABLE,
                    )
                }
            }

            RefreshClicked, TryAgainClicked -> {
                analytics.trackEvent(TrackAction.RefreshCameraView)
                analytics.trackEvent(
                    TrackErrorAction.RefreshCameraView(
                        LegacyEvents.CameraViewNotAvailable
                    )
                )
                refreshCameraViews()
            }
        }
    }

    private fun getInitialState(): Cp4SelectChannelUiState {
        val dvrUiModel = DvrUiModelMapper.mapToUiModel(args.dvr)
        // Null when no camera on the DVR has the selected ESN.
        val channelFunctionNumber =
            dvrUiModel.cameras.firstOrNull { it.esn == args.selectedCameraEsn }
                ?.cameraFunction
                ?.cameraFunctionText

        val proInstall = entryPointProvider.contract.isProInstall

        return Cp4SelectChannelUiState(
            cameraFunctionText = channelFunctionNumber,
            dvrUiModel = dvrUiModel,
            isProInstall = proInstall
        )
    }

    /**
     * Fetches snapshots for one channel only and swaps the matching model into the current list.
     * The previous isSelected flag is kept, because the mapper's model knows nothing of the
     * selection. selectedChannel is replaced by the fetched model, so it becomes null if the
     * response has no model for that channel number.
     */
    private fun loadSnapshot(selectedChannelNumber: Int): Job {
        return viewModelScope.launch(dispatcher) {
            runCatching {
                val snapshots = evcRepository.getSnapshotList(
                    serialNumber = args.dvr.serialNumber,
                    channelNumber = selectedChannelNumber
                )

                val snapshotModels = SnapshotUiMapper.mapToList(snapshots, mockEvcFlow)

                val selectedChannel =
                    snapshotModels.firstOrNull { it.channelNumber == selectedChannelNumber }

                val updatedChannels = state.value.channels.map { snapshot ->
                    if (selectedChannel != null && snapshot.channelNumber == selectedChannel.channelNumber) {
                        selectedChannel.copy(isSelected = snapshot.isSelected)
                    } else {
                        snapshot
                    }
                }
                updateState {
                    it.copy(
                        channels = updatedChannels,
                        selectedChannel = selectedChannel,
                    )
                }
            }.onFailure { ex ->
                logger.error(TAG, ex)

                // Only network failures navigate; other errors are logged and the channels keep
                // whatever state they had, such as Loading.
                if (ex is Failure.NetworkConnection) {
                    pushRoute(Route.NoConnectionRoute)
                }
            }
        }
    }

    /**
     * Fetches snapshots for every channel of the DVR and replaces the whole channel list with the
     * mapped result.
     */
    private fun loadSnapshots(): Job {
        return viewModelScope.launch(dispatcher) {
            runCatching {
                val snapshots = evcRepository.getSnapshotList(serialNumber = args.dvr.serialNumber)
                val snapshotModels = SnapshotUiMapper.mapToList(snapshots, mockEvcFlow)
                updateState { it.copy(channels = snapshotModels) }
            }.onFailure { ex ->
                logger.error(TAG, ex)

                if (ex is Failure.NetworkConnection) {
                    pushRoute(Route.NoConnectionRoute)
                }
                // On failure the mapper is still used, given an empty list, so the channel list is
                // rebuilt even after an error.
                val fallbackChannels = SnapshotUiMapper.mapToList(emptyList(), mockEvcFlow)
                updateState { it.copy(channels = fallbackChannels) }
            }

            // Runs after both success and failure, since the list was replaced either way and has
            // lost its assignment flags.
            generateIsChannelAssigned()
        }
    }

    private fun resetChannelsToLoading() {
        // One Loading model per channel number in the mapper's range; selection and assignment
        // flags are dropped with the old list.
        val updatedChannels = SnapshotUiMapper.CHANNEL_RANGE
            .map { SnapshotUiModel(channelState = ChannelUiState.Loading, channelNumber = it) }

        updateState {
            it.copy(channels = updatedChannels)
        }
    }

    /**
     * Marks only the matching channel as selected and clears the flag on all others. The stored
     * selection is always set to Content, whatever state the tapped model had.
     */
    private fun selectChannel(selectedChannel: SnapshotUiModel) {
        updateState { uiState ->
            uiState.copy(
                channels =
                uiState.channels.map { snapshot ->
                    if (snapshot.isAssigned &&
                        selectedChannel.channelNumber == snapshot.channelNumber
                    ) {
                        // Nested update inside the outer update lambda. getAndUpdate retries its
                        // lambda when the value changed underneath it, so the outer copy then
                        // starts from a state that already has the dialog set and keeps it.
                        updateState { it.copy(dialog = ALREADY_ASSIGNED) }
                    }

                    if (selectedChannel.channelNumber == snapshot.channelNumber) {
                        snapshot.copy(isSelected = true)
                    } else {
                        snapshot.copy(isSelected = false)
                    }
                },
                selectedChannel = selectedChannel.copy(channelState = ChannelUiState.Content)
            )
        }
    }

    /**
     * A channel counts as assigned when the DVR model has a camera on that channel whose assigned
     * function has a non-null position text. Example: a camera on channel 3 with a position text
     * marks channel 3 true, and a channel with no camera is false.
     */
    private fun generateIsChannelAssigned() {
        val channels = state.value.channels.map { snapshot ->
            val isAssigned = state.value.dvrUiModel.cameras
                .firstOrNull { camera -> camera.channelNumber == snapshot.channelNumber }
                ?.assignedFunction
                ?.positionText != null

            snapshot.copy(isAssigned = isAssigned)
        }

        updateState {
            it.copy(channels = channels)
        }
    }

    /**
     * Builds a DVR from the route argument's dvr, with the assigned function removed from the
     * camera on the chosen channel. It publishes that DVR to the shared cache for later screens,
     * then marks the channel selected and unassigned in the UI.
     */
    private fun overwriteChannel(selectedChannelNumber: Int) {
        val cameras = args.dvr.cameras.map { camera ->
            if (camera.channelNumber == selectedChannelNumber) {
                camera.copy(channelNumber = selectedChannelNumber, assignedFunction = null)
            } else {
                camera
            }
        }

        val newDvr = args.dvr.copy(cameras = cameras)

        // Shared with other code through the entry point provider, so this write is visible beyond
        // this ViewModel.
        entryPointProvider.cache.dvr = newDvr

        val channels = state.value.channels.map { channel ->
            if (channel.channelNumber == selectedChannelNumber) {
                channel.copy(isSelected = true, isAssigned = false)
            } else {
                channel
            }
        }

        // The DVR UI model is rebuilt from the new DVR so later assignment checks see the cleared
        // function.
        updateState {
            it.copy(
                dvrUiModel = DvrUiModelMapper.mapToUiModel(newDvr),
                channels = channels,
                dialog = null
            )
        }
    }

    /**
     * Reloads only the selected channel if there is one, otherwise all channels. join() waits for
     * the load, so the steps after it see the reloaded channels.
     */
    private fun refreshCameraViews() {
        viewModelScope.launch(dispatcher) {
            val selectedChannel = state.value.selectedChannel

            if (selectedChannel?.channelNumber != null) {
                refreshSelectedChannel(selectedChannel.channelNumber)
                loadSnapshot(selectedChannel.channelNumber).join()
            } else {
                resetChannelsToLoading()
                loadSnapshots().join()
            }

            // Runs once the reload has finished, so assignment is marked on the new channels and
            // the check below sees what the reload found.
            generateIsChannelAssigned()

            // The unavailable dialog shows only on the second refresh in a row without a detected camera
            if (state.value.hasNoCameraDetected && !canRetry) {
                analytics.trackEvent(LegacyEvents.CameraViewNotAvailable)
                updateState { it.copy(dialog = CAMERA_UNAVAILABLE) }
                canRetry = true
            } else {
                canRetry = false
            }
        }
    }

    /**
     * Puts one channel back into Loading and clears its log time, so the old snapshot and time are
     * not shown during the reload.
     */
    private fun refreshSelectedChannel(selectedChannelNumber: Int) {
        val updatedChannels = state.value.channels.map { snapshot ->
            if (snapshot.channelNumber == selectedChannelNumber) {
                snapshot.copy(
                    channelState = ChannelUiState.Loading,
                    logTime = ""
                )
            } else {
                snapshot
            }
        }

        updateState {
            it.copy(
                channels = updatedChannels
            )
        }
    }

    /**
     * Navigation is sent as a side effect for the screen to perform; this ViewModel never
     * navigates itself.
     */
    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Cp4SelectChannelSideEffect.NavigateTo(route))
    }

    /**
     * getAndUpdate applies the change atomically and retries on contention, which matters because
     * loads update state from dispatcher threads while events update it from the caller's thread.
     */
    internal fun updateState(update: (Cp4SelectChannelUiState) -> Cp4SelectChannelUiState) {
        _state.getAndUpdate(update)
    }

    companion object {
        /**
         * Tag passed to the logger for load failures.
         */
        private const val TAG = "Cp4SelectChannelViewModel"
    }
}
