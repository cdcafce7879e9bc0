/*
 * Runs a screen where the user checks a camera's live view on one DVR channel, picks where the
 * camera is mounted and submits that assignment. UI events arrive through onEvent, which updates a
 * single StateFlow of UI state and pushes one-off navigation or finish requests onto a side-effect
 * queue. loadSnapshot fetches the channel's image on the injected dispatcher. submitCameraPosition
 * only does something after a PositionSelected event has stored a recognised position. Two private
 * flags carry retry history across calls: one decides when a missing image escalates to a dialog,
 * the other when a failed assignment offers skipping instead of retrying.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.contract.VzcSelfInstallContract
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.AssignCameraRequest
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.domain.repository.EvcRepository
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.cp4.mappers.DvrUiModelMapper
import com.telmera.selfinstall.ui.cp4.mappers.isMockEvcFlow
import com.telmera.selfinstall.ui.cp4.mappers.SnapshotUiMapper
import com.telmera.selfinstall.ui.cp4.models.ChannelUiState
import com.telmera.selfinstall.ui.cp4.models.SnapshotUiModel
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.vzclogs.VzcLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class Cp4CheckAlignmentViewModel(
    private val evcRepository: EvcRepository,
    private val analytics: VzcSelfInstallAnalytics,
    private val entryPointProvider: EntryPointProvider,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Kotlin runs property initialisers in declaration order, and getInitialState reads args, so
     * this must stay above defaultState.
     */
    private val args: Route.Cp4CheckAlignmentRoute =
        savedStateHandle.toRoute<Route.Cp4CheckAlignmentRoute>(Argument.argDvr)

    /**
     * The mutable queue stays private; collectors only see the read-only SideEffectQueue type.
     */
    private val _sideEffectQueue = mutableSideEffectQueue<Cp4CheckAlignmentSideEffect>()
    val sideEffectQueue: SideEffectQueue<Cp4CheckAlignmentSideEffect> = _sideEffectQueue
    private val defaultState = getInitialState()
    private val _state = MutableStateFlow(defaultState)
    val state: StateFlow<Cp4CheckAlignmentUiState> = _state
    /**
     * Starts true, so the first non-network assignment failure shows GENERIC_ERROR. After that,
     * every later one shows SKIP_ERROR, because nothing in this class sets the flag back to true.
     */
    private var canRetryAssignment : Boolean = true
    /**
     * Carries snapshot history from one loadSnapshot call to the next, as the comment inside
     * loadSnapshot describes.
     */
    private var canRetrySnapshot : Boolean = true

    /**
     * Each branch does at most three things: track analytics, update state and push a side effect.
     * No branch returns a value.
     */
    fun onEvent(event: Cp4CheckAlignmentEvent) {
        when (event) {
            Cp4CheckAlignmentEvent.OnStart -> {
                analytics.trackEvent(VZCSelfInstallEventsImp.ScreenView.CheckAlignmentSelectPosition)
                loadSnapshot()
            }

            Cp4CheckAlignmentEvent.OnNavigationBack -> {
                _sideEffectQueue.push(Cp4CheckAlignmentSideEffect.NavigateBack)
            }

            Cp4CheckAlignmentEvent.OnNextClicked -> {
                analytics.trackEvent(
                    VZCSelfInstallEventsImp.TrackAction.NextAction(VZCSelfInstallEventsImp.Flow.Dvr)
                )
                submitCameraPosition()
            }

            Cp4CheckAlignmentEvent.RefreshClicked -> {
                analytics.trackEvent(VZCSelfInstallEventsImp.TrackAction.RefreshCameraView)
                // Closes any open dialog before reloading, so a repeated missing image can reopen
                // CAMERA_UNAVAILABLE.
                updateState { copy(showDialog = null) }
                loadSnapshot()
            }

            is Cp4CheckAlignmentEvent.PositionSelected -> updateState {
                // Keeps the raw label for display and the mapped function for the request. An
                // unrecognised label makes assignedFunctionType null, and submitCameraPosition
                // then does nothing.
                copy(
                    assignedPosition = event.position,
                    assignedFunctionType = mapToAssignedFunction(event.position),
                    showDialog = null
                )
            }

            Cp4CheckAlignmentEvent.TroubleshootingClicked -> {
                analytics.trackEvent(
                    VZCSelfInstallEventsImp.TrackAction.LinkGotoTroubleSteps
                )
                updateState {
                    copy(showDialog = Cp4CheckAlignmentDialog.CAMERA_UNAVAILABLE)
                }
            }

            Cp4CheckAlignmentEvent.ShowDropdown -> {
                updateState {
                    copy(showDialog = Cp4CheckAlignmentDialog.LOCATION_SELECTOR)
                }
            }

            Cp4CheckAlignmentEvent.SkipAlignmentClicked -> {
                analytics.trackEvent(
                    VZCSelfInstallEventsImp.TrackErrorAction.SkipThisStep(
                        VZCSelfInstallEventsImp.LegacyEvents.SomethingWentWrong
                    )
                )
                // Leaves the screen for the camera setup screen without calling assignCamera.
                popUpToSetupCameraScreen()
                updateState {
                    copy(showDialog = null)
                }
            }

            Cp4CheckAlignmentEvent.TryAgainClicked -> {
                analytics.trackEvent(
                    VZCSelfInstallEventsImp.TrackErrorAction.TryAgain(
                        VZCSelfInstallEventsImp.LegacyEvents.SomethingWentWrong
                    )
                )
                // Retries with whatever position and channel are in state now, through the same
                // path as OnNextClicked.
                submitCameraPosition()
            }

            Cp4CheckAlignmentEvent.OnModalDismiss -> {
                updateState { copy(showDialog = null) }
            }

            Cp4CheckAlignmentEvent.OnDialogDismiss -> {
                analytics.trackEvent(
                    VZCSelfInstallEventsImp.TrackErrorAction.Cancel(
                        VZCSelfInstallEventsImp.LegacyEvents.SomethingWentWrong
                    )
                )
                updateState {
                    copy(showDialog = null)
                }
            }

            is Cp4CheckAlignmentEvent.OnContactSupportClicked -> {
                updateState {
                    copy(showDialog = null)
                }
                // The dialog is cleared first so it is not still showing when the user returns
                // from the web view.
                pushRoute(Route.WebViewRoute(event.url))
            }


            Cp4CheckAlignmentEvent.OnFailInstallClicked -> {
                _sideEffectQueue.push(
                    Cp4CheckAlignmentSideEffect.FinishInstallation(
                        result = VzcSelfInstallResult.InstallFail
                    )
                )
            }
        }
    }

    /**
     * selectedChannel starts with only the channel number from the route, so no image is shown
     * until loadSnapshot finishes.
     */
    private fun getInitialState() =
        Cp4CheckAlignmentUiState(
            dvrUiModel = DvrUiModelMapper.mapToUiModel(args.dvr),
            selectedChannel = SnapshotUiModel(channelNumber = args.selectedCameraChannel),
            isProInstall = entryPointProvider.contract.isProInstall
        )

    private fun loadSnapshot() {
        viewModelScope.launch(dispatcher) {
            // The channel number is read once when the coroutine starts. The same value is used
            // both for the request and for picking the matching item.
            val channelNumber = state.value.selectedChannel.channelNumber
            runCatching {
                val snapshotList = evcRepository.getSnapshotList(
                    serialNumber = args.dvr.serialNumber,
                    channelNumber = channelNumber
                )
                val items = SnapshotUiMapper.mapToList(snapshotList, mockEvcFlow)
                // If no item matches the channel, a Content-state entry with an empty urlPath
                // replaces the old one, so a stale image is not kept.
                val snapshotDvrUnit = items.find { it.channelNumber == channelNumber }
                    ?: SnapshotUiModel(channelState = ChannelUiState.Content, channelNumber = channelNumber, urlPath = "")
                updateState {
                    copy(selectedChannel = snapshotDvrUnit)
                }

                // A snapshot load that returns an image resets the flag. One that ends without an
                // image after an earlier blank result or a failure shows the camera-unavailable
                // dialog and resets the flag, so at most every second attempt escalates to the dialog.
                if (!snapshotDvrUnit.urlPath.isNullOrBlank()) {
                    canRetrySnapshot = true
                } else if (!canRetrySnapshot) {
                    updateState { copy(showDialog =  Cp4CheckAlignmentDialog.CAMERA_UNAVAILABLE) }
                    canRetrySnapshot = true
                }else if(snapshotDvrUnit.urlPath.isNullOrBlank() && (snapshotDvrUnit.channelState == ChannelUiState.Content)){
                    canRetrySnapshot=false
                }
            }.onFailure { throwable ->
                logger.error(t = throwable, tag = TAG)
                // A network failure only navigates to the no-connection screen. selectedChannel
                // and canRetrySnapshot stay as they were.
                if(throwable is Failure.NetworkConnection){
                    pushRoute(Route.NoConnectionRoute)
                } else {
                    // A failure counts like a blank result. Two failures in a row never show the
                    // dialog, but a failure followed by a blank load does.
                    canRetrySnapshot = false
                    updateState {
                        copy(
                            selectedChannel = SnapshotUiModel(channelState = ChannelUiState.Content, channelNumber = channelNumber, urlPath = "")
                        )
                    }
                }
            }
        }
    }

    private fun submitCameraPosition() {
        // Both values are read synchronously before launching. If either is null the call returns
        // silently, with no loading state and no error.
        val position = state.value.assignedFunctionType
        val channel = state.value.selectedChannel.channelNumber
        // A null vehicle or imei is passed on as a null vtuEsn.
        val esn = entryPointProvider.cache.vehicle?.imei

        if (position != null && channel != null ) {
            // Set on the calling thread before the launch, so the UI shows progress at once.
            updateState { copy(isLoading = true) }
            viewModelScope.launch(dispatcher) {
                runCatching {
                    // serialNumber is the selected camera's ESN, while ctrlUnitEsn is the DVR's
                    // serial number.
                    evcRepository.assignCamera(
                        serialNumber = args.selectedCameraEsn,
                        assignCameraRequest = AssignCameraRequest(
                            ctrlUnitId = args.dvr.controlUnitId,
                            assignedFunction = position,
                            channelNumber = channel,
                            ctrlUnitEsn = args.dvr.serialNumber,
                            vtuEsn = esn?.toString(),
                            workTicketId = workTicketId,
                            lineItemId = lineItemId,
                            accountId = accountId
                        )
                    )
                    // On success, the channel is reset to an empty model and loading is cleared
                    // before the screen pops back.
                    updateState { copy(selectedChannel = SnapshotUiModel(), isLoading = false) }
                    popUpToSetupCameraScreen()
                }.onFailure { throwable ->
                    logger.error(t = throwable, tag = TAG)
                    if(throwable is Failure.NetworkConnection){
                        pushRoute(Route.NoConnectionRoute)
                    } else {
                        onError()
                    }
                    // Runs after either failure branch, so loading ends whether a dialog or the
                    // no-connection route follows.
                    updateState { copy(isLoading = false) }
                }
            }
        }
    }

    /**
     * For example, the first failure shows GENERIC_ERROR and sets the flag to false; the second
     * and later failures show SKIP_ERROR.
     */
    private fun onError() {
        if (canRetryAssignment) {
            updateState { copy(showDialog = Cp4CheckAlignmentDialog.GENERIC_ERROR) }
            canRetryAssignment = false
        } else {
            updateState { copy(showDialog = Cp4CheckAlignmentDialog.SKIP_ERROR) }
        }
    }

    /**
     * Null when the contract is not ExtendedViewCameras. The three ids below then become null in
     * the request.
     */
    private val extendedCamerasContract: VzcSelfInstallContract.ExtendedViewCameras?
        get() = entryPointProvider.contract as? VzcSelfInstallContract.ExtendedViewCameras

    private val workTicketId: String?
        get() = extendedCamerasContract?.workTicketId

    private val lineItemId: String?
        get() = extendedCamerasContract?.lineItemId

    private val accountId: String?
        get() = extendedCamerasContract?.accountId

    /**
     * Read again on every access, so it follows the contract's current value.
     */
    private val mockEvcFlow: Boolean
        get() = entryPointProvider.contract.isMockEvcFlow()

    /**
     * The input is lowercased and compared to the lowercase constants, so "Driver Side" maps to
     * "DRIVER_SIDE". "driver_side" or an empty string gives null.
     */
    @VisibleForTesting
    fun mapToAssignedFunction(position: String) = when (position.lowercase()) {
        REAR -> "REAR"
        CARGO -> "CARGO"
        OTHER -> "OTHER"
        PASSENGER_SIDE -> "PASSENGER_SIDE"
        DRIVER_SIDE -> "DRIVER_SIDE"
        else -> null
    }

    /**
     * Passes the DVR from the route so the setup screen can be reached for the same unit.
     */
    private fun popUpToSetupCameraScreen() {
        _sideEffectQueue.push(
            Cp4CheckAlignmentSideEffect.PopUpToSetupCameras(args.dvr)
        )
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Cp4CheckAlignmentSideEffect.NavigateTo(route))
    }

    /**
     * MutableStateFlow.update retries the lambda when another thread changed the state in between,
     * so lambdas passed here should only build a copy.
     */
    private fun updateState(stateCopy: Cp4CheckAlignmentUiState.() -> Cp4CheckAlignmentUiState) {
        _state.update(stateCopy)
    }

    /**
     * The position labels must stay lowercase, because mapToAssignedFunction lowercases its input
     * before comparing.
     */
    private companion object {
        private const val DRIVER_SIDE = "driver side"
        private const val PASSENGER_SIDE = "passenger side"
        private const val OTHER = "other"
        private const val CARGO = "cargo"
        private const val REAR = "rear"
        private const val TAG = "Cp4CheckAlignmentViewModel"
    }
}
