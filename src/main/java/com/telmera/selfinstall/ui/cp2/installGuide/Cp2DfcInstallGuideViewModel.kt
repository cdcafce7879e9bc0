/*
 * Runs a linear install guide as a state machine: events from the screen move a single UI state
 * forward or back one page, and leaving the screen is signalled through a side-effect queue rather
 * than through state. The forward path goes model selection, model A or B page, placement,
 * alignment, windshield, activation, then a route to the alignment screen. The chosen model is
 * kept in a separate field so that going back from placement returns to the matching model page.
 * Each forward step from selection to windshield logs one analytics event.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.lifecycle.ViewModel

import com.telmera.selfinstall.analytics.VZCSelfInstallEventsImp
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.VzcSelfInstallAnalytics
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.VehicleInfo
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.MutableSideEffectQueue
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class Cp2DfcInstallGuideViewModel(
    private val analytics: VzcSelfInstallAnalytics,
    entryPointProvider: EntryPointProvider,
) : ViewModel() {

    /**
     * Both cached values must be set before construction, because requireNotNull throws
     * IllegalArgumentException otherwise. They are used only when the activation step pushes the
     * alignment route.
     */
    private val camera = requireNotNull(entryPointProvider.cache.newCamera)
    private val vehicleInfo = requireNotNull(entryPointProvider.cache.vehicleInfo)

    /**
     * The guide starts on model selection.
     */
    private val _state = MutableStateFlow<Cp2DfcInstallGuideUiState>(Cp2DfcInstallGuideUiState.CameraModelSelection())
    val state: StateFlow<Cp2DfcInstallGuideUiState> = _state

    enum class CameraModel {
        A, B
    }

    /**
     * Stays null until OnCameraModelA or OnCameraModelB arrives. Every lookup treats null like B,
     * so a plain OnNext from selection opens the model B page.
     */
    private var cameraModelSelected: CameraModel? = null

    private val _sideEffectQueue = mutableSideEffectQueue<Cp2DfcInstallGuideSideEffect>()
    val sideEffectQueue: SideEffectQueue<Cp2DfcInstallGuideSideEffect> = _sideEffectQueue

    internal fun onEvent(event: Cp2DfcInstallGuideEvent) {
        when (event) {
            Cp2DfcInstallGuideEvent.OnNavigationBack -> {
                onBackPage()
            }

            Cp2DfcInstallGuideEvent.OnNext -> {
                onNextPage()
            }

            Cp2DfcInstallGuideEvent.OnCameraModelA -> {
                // Set before onNextPage, which reads this field when leaving selection to pick the
                // model page.
                cameraModelSelected = CameraModel.A
                onNextPage()
            }

            Cp2DfcInstallGuideEvent.OnCameraModelB -> {
                cameraModelSelected = CameraModel.B
                onNextPage()
            }

            is Cp2DfcInstallGuideEvent.OnPlacementRecommendations -> {
                // Opens the recommendations page as a web view route and leaves the guide state
                // unchanged.
                analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.Cp2DfcPlacementRecommendations)
                pushRoute(Route.WebViewRoute(event.url))
            }
        }
    }

    private fun onBackPage() {
        // Back mirrors the forward order. Only the selection page leaves the screen, by pushing
        // NavigateBack instead of changing state.
        when (state.value) {
            is Cp2DfcInstallGuideUiState.CameraModelSelection -> _sideEffectQueue.push(
                Cp2DfcInstallGuideSideEffect.NavigateBack,
            )

            Cp2DfcInstallGuideUiState.CameraModelA,
            Cp2DfcInstallGuideUiState.CameraModelB,
            -> {
                updateState { Cp2DfcInstallGuideUiState.CameraModelSelection() }
            }

            is Cp2DfcInstallGuideUiState.CameraPlacement -> {
                // Example: after choosing A and reaching placement, back returns to CameraModelA.
                // With no choice recorded, it returns to CameraModelB.
                val state = when (cameraModelSelected) {
                    CameraModel.A -> Cp2DfcInstallGuideUiState.CameraModelA
                    else -> Cp2DfcInstallGuideUiState.CameraModelB
                }
                updateState { state }
            }

            is Cp2DfcInstallGuideUiState.CameraAlignment -> {
                updateState { Cp2DfcInstallGuideUiState.CameraPlacement() }
            }

            is Cp2DfcInstallGuideUiState.CameraWindshield -> {
                updateState { Cp2DfcInstallGuideUiState.CameraAlignment() }
            }

            is Cp2DfcInstallGuideUiState.CameraActivation -> {
                updateState { Cp2DfcInstallGuideUiState.CameraWindshield() }
            }

            else -> {}
        }
    }

    private fun onNextPage() {
        when (state.value) {
            is Cp2DfcInstallGuideUiState.CameraModelSelection -> {
                analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.Cp2DfcInstallGuideStep1Next)
                val state = when (cameraModelSelected) {
                    CameraModel.A -> Cp2DfcInstallGuideUiState.CameraModelA
                    else -> Cp2DfcInstallGuideUiState.CameraModelB
                }
                updateState { state }
            }

            Cp2DfcInstallGuideUiState.CameraModelA,
            Cp2DfcInstallGuideUiState.CameraModelB,
            -> {
                analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.Cp2DfcInstallGuideStep2Next)
                updateState { Cp2DfcInstallGuideUiState.CameraPlacement() }
            }

            is Cp2DfcInstallGuideUiState.CameraPlacement -> {
                analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.Cp2DfcInstallGuideStep3Next)
                updateState { Cp2DfcInstallGuideUiState.CameraAlignment() }
            }

            is Cp2DfcInstallGuideUiState.CameraAlignment -> {
                analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.Cp2DfcInstallGuideStep4Next)
                updateState { Cp2DfcInstallGuideUiState.CameraWindshield() }
            }

            is Cp2DfcInstallGuideUiState.CameraWindshield -> {
                analytics.trackEvent(VZCSelfInstallEventsImp.LegacyEvents.Cp2DfcInstallGuideStep5Activate)
                updateState { Cp2DfcInstallGuideUiState.CameraActivation() }
            }

            is Cp2DfcInstallGuideUiState.CameraActivation -> {
                // On the last page the state stays at activation. Navigation hands the camera and
                // vehicle info read at construction to the alignment route.
                pushRoute(Route.Cp2DfcAlignmentRoute(camera, vehicleInfo))
            }

            else -> {}
        }
    }

    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Cp2DfcInstallGuideSideEffect.NavigateTo(route))
    }

    private fun updateState(update: (Cp2DfcInstallGuideUiState) -> Cp2DfcInstallGuideUiState) {
        // Callers pass lambdas that ignore the current value, so each update replaces the state
        // outright.
        _state.update(update)
    }
}
