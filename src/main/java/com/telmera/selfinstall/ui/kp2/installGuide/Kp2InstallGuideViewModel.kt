/*
 * Drives a step-by-step camera installation guide. The route arguments pick one of three step
 * lists by camera direction, and the current step lives in a state flow that starts at that list's
 * first entry. UI events move forward or back by looking up the entry whose step number is one
 * higher or lower. Entering a camera-alignment or camera-assignment step pushes work onto a
 * side-effect queue, and navigation, preview loading, assignment and finishing are all requested
 * as side effects rather than done here. Leaving the last step either routes to a congratulations
 * screen or finishes with a success result, and several actions also track analytics events.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.CameraDirection
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import com.telmera.selfinstall.util.RegionInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class Kp2InstallGuideViewModel(
    private val regionInfo: RegionInfo,
    private val analytics: VzcSelfInstallAnalytics,
    private val entryPointProvider: EntryPointProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Decodes the route's arguments from the saved state; the type map adds the argument types
     * needed to decode the camera, vehicle and optional vehicle-info fields.
     */
    private val args = savedStateHandle.toRoute<Route.Kp2InstallGuideRoute>(
        typeMap = Argument.argCamera +
            Argument.argVehicle +
            Argument.optVehicleInfo
    )
    private val camera = args.camera
    private val vehicle = args.vehicle
    private val vehicleInfo = args.vehicleInfo
    /**
     * When true, the shortened step list is used; for the road-facing flow that is only alignment
     * and assignment.
     */
    private val skipInstructions = args.skipInstructions

    /**
     * Builds a new flow object on every call, so next and previous search a list rebuilt from the
     * same camera direction and skip flag. An Unknown direction falls back to the road-facing
     * flow.
     */
    private fun getInstallationFlow(): List<Kp2InstallGuideUiState> = when (camera.cameraDirection) {
        CameraDirection.DualCamera -> Kp2DualInstallFlow(regionInfo).get(skipInstructions)
        CameraDirection.RoadFacingCamera, CameraDirection.Unknown -> Kp2RfcInstallFlow(regionInfo).get(skipInstructions)
        CameraDirection.DriverFacingCamera -> Kp2DfcInstallFlow(regionInfo).get(skipInstructions)
    }

    /**
     * Starts at the first step without launching its action, which OnStart does later. first()
     * throws if the chosen list is empty.
     */
    private val _state = MutableStateFlow(getInstallationFlow().first())
    val state: StateFlow<Kp2InstallGuideUiState> = _state

    private val _sideEffectQueue = mutableSideEffectQueue<Kp2InstallGuideSideEffect>()
    val sideEffectQueue: SideEffectQueue<Kp2InstallGuideSideEffect> = _sideEffectQueue

    fun onEvent(event: Kp2InstallGuideEvent) {
        when (event) {
            // For example, in the skipped road-facing flow the first step is alignment, so this
            // pushes LoadPreview with forceRefresh false.
            Kp2InstallGuideEvent.OnStart -> launchStateAction(_state.value)
            Kp2InstallGuideEvent.OnNavigationBack -> onBack()
            Kp2InstallGuideEvent.OnNext -> {
                onNext()
                analytics.trackEvent(VZCSelfInstallEventsImp.TrackAction.NextAction())
            }
            Kp2InstallGuideEvent.OnHelp -> pushRoute(Route.TroubleshootRoute)
            is Kp2InstallGuideEvent.OnBulletClick -> pushRoute(Route.WebViewRoute(event.url))
            Kp2InstallGuideEvent.OnCameraPreviewRetry -> {
                // Forces a reload for whatever step is current, without checking its type.
                _sideEffectQueue.push(Kp2InstallGuideSideEffect.LoadPreview(_state.value, true))
                analytics.trackEvent(VZCSelfInstallEventsImp.TrackAction.RefreshViewAction)
                analytics.trackEvent(VZCSelfInstallEventsImp.TrackErrorAction.TryAgain(VZCSelfInstallEventsImp.LegacyEvents.PreviewFailed))
            }
            Kp2InstallGuideEvent.OnCameraAssignmentRetry -> {
                val value = _state.value
                // Outside the assignment step the retry is ignored, including its analytics event.
                if (value is Kp2InstallGuideUiState.CameraAssignment) {
                    analytics.trackEvent(VZCSelfInstallEventsImp.TrackErrorAction.TryAgain(VZCSelfInstallEventsImp.LegacyEvents.SomethingWentWrong))
                    _sideEffectQueue.push(Kp2InstallGuideSideEffect.CameraAssignment(value))
                }
            }
            Kp2InstallGuideEvent.OnCameraAssignmentPreview -> pushRoute(Route.Kp2CameraPreviewRoute(camera, vehicleInfo))
            is Kp2InstallGuideEvent.OnTroubleshootResult -> onTroubleshoot(event.action)
            // Steps with no mapped screen-view event are not tracked.
            Kp2InstallGuideEvent.OnTrackScreenView -> onScreenView(_state.value)?.let { analytics.trackEvent(it) }
        }
    }

    private fun onScreenView(state: Kp2InstallGuideUiState): VZCSelfInstallEventsImp? = when (state) {
        is Kp2InstallGuideUiState.ConnectToPower -> VZCSelfInstallEventsImp.ScreenView.ConnectToPower
        is Kp2InstallGuideUiState.RemoveSidePanel -> VZCSelfInstallEventsImp.ScreenView.RemoveSidePanel
        is Kp2InstallGuideUiState.MountingPosition -> VZCSelfInstallEventsImp.ScreenView.FindMountingPosition
        is Kp2InstallGuideUiState.CameraAlignmentRfc -> VZCSelfInstallEventsImp.ScreenView.AdjustRFCamera
        is Kp2InstallGuideUiState.CameraAlignmentDfc -> VZCSelfInstallEventsImp.ScreenView.AdjustDFCamera
        is Kp2InstallGuideUiState.CleanWindshield -> VZCSelfInstallEventsImp.ScreenView.CleanWindshield
        is Kp2InstallGuideUiState.MountCamera -> VZCSelfInstallEventsImp.ScreenView.MountCamera
        is Kp2InstallGuideUiState.LockCameraRfc -> VZCSelfInstallEventsImp.ScreenView.LockRFCamera
        is Kp2InstallGuideUiState.LockCameraDfc -> VZCSelfInstallEventsImp.ScreenView.LockDFCamera
        is Kp2InstallGuideUiState.TidyWires -> VZCSelfInstallEventsImp.ScreenView.TidyAwayCables
        is Kp2InstallGuideUiState.PrivacyCovers -> VZCSelfInstallEventsImp.ScreenView.StorePrivacyCovers
        is Kp2InstallGuideUiState.CameraAssignment -> VZCSelfInstallEventsImp.ScreenView.AssignCamera
        else -> null
    }

    /**
     * Only the alignment and assignment steps react to troubleshoot results. TryAgain reuses the
     * matching retry event so its analytics fire too, and Close leaves everything as is. Any other
     * action leaves the guide: it goes back from alignment and finishes as cancelled from
     * assignment.
     */
    private fun onTroubleshoot(action: TroubleshootAction) {
        when (state.value) {
            is Kp2InstallGuideUiState.CameraAlignmentRfc, is Kp2InstallGuideUiState.CameraAlignmentDfc -> {
                when (action) {
                    TroubleshootAction.TryAgain -> onEvent(Kp2InstallGuideEvent.OnCameraPreviewRetry)
                    TroubleshootAction.Close -> Unit
                    else -> _sideEffectQueue.push(Kp2InstallGuideSideEffect.NavigateBack)
                }
            }

            is Kp2InstallGuideUiState.CameraAssignment -> {
                when (action) {
                    TroubleshootAction.TryAgain -> onEvent(Kp2InstallGuideEvent.OnCameraAssignmentRetry)
                    TroubleshootAction.Close -> Unit
                    else -> _sideEffectQueue.push(
                        Kp2InstallGuideSideEffect.FinishInstallation(
                            VzcSelfInstallResult.Cancelled
                        )
                    )
                }
            }

            else -> Unit
        }
    }

    private fun onBack() {
        // On step 1 there is no step 0, so the whole guide is popped with NavigateBack.
        val previousItem = previous(state.value)
        if (previousItem != null) {
            updateState { previousItem }
            // Re-entering an alignment or assignment step reruns its action. For example, going
            // back from CleanWindshield (5) to CameraAlignmentRfc (4) reloads the preview.
            launchStateAction(previousItem)
        } else {
            _sideEffectQueue.push(Kp2InstallGuideSideEffect.NavigateBack)
        }
    }

    private fun onNext() {
        // Null past the last step, e.g. step 10 of 10 or step 2 of the skipped flow, and that null
        // ends the guide.
        val nextItem = next(state.value)
        if (nextItem != null) {
            updateState { nextItem }
            launchStateAction(nextItem)
        } else if (entryPointProvider.contract.showCongratulationScreen) {
            pushRoute(Route.CongratulationsRoute(camera, vehicle, vehicleInfo))
        } else {
            val success = VzcSelfInstallResult.Success(
                camera.checkInLabel.name,
                camera,
                vehicle
            )
            _sideEffectQueue.push(Kp2InstallGuideSideEffect.FinishInstallation(success))
        }
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Kp2InstallGuideSideEffect.NavigateTo(route))
    }

    /**
     * Exposed within the module so callers can replace the current step's state.
     * MutableStateFlow.update may run the lambda more than once under contention, so it should
     * have no side effects.
     */
    internal fun updateState(update: (Kp2InstallGuideUiState) -> Kp2InstallGuideUiState) {
        _state.update(update)
    }

    private fun launchStateAction(state: Kp2InstallGuideUiState) {
        when (state) {
            is Kp2InstallGuideUiState.CameraAssignment -> {
                // An assignment already marked Success is not run again when the step is
                // re-entered.
                if (state.assignmentState !is CameraAssignmentState.Success) {
                    _sideEffectQueue.push(Kp2InstallGuideSideEffect.CameraAssignment(state))
                }
            }

            is Kp2InstallGuideUiState.CameraAlignmentRfc, is Kp2InstallGuideUiState.CameraAlignmentDfc -> {
                _sideEffectQueue.push(Kp2InstallGuideSideEffect.LoadPreview(state, forceRefresh = false))
            }

            else -> Unit
        }
    }

    /**
     * Matches on step number, not list position, so each flow must number its steps consecutively
     * from 1. The entry returned is the flow's own instance, so changes made to the current state
     * through updateState are not carried over.
     */
    private fun next(current: Kp2InstallGuideUiState): Kp2InstallGuideUiState? = getInstallationFlow().find {
        it.step == (current.step + 1)
    }

    private fun previous(current: Kp2InstallGuideUiState): Kp2InstallGuideUiState? = getInstallationFlow().find {
        it.step == (current.step - 1)
    }
}
