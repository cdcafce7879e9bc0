/*
 * Turns events from the CP2 DFC realignment screen into side effects on a queue that the screen
 * consumes. At construction it reads the camera and vehicle-info route arguments from saved state
 * and requires a cached vehicle. Every navigation goes through pushRoute, so the queue is the only
 * output.
 */
package com.telmera.selfinstall.ui.cameraRealignment.cp2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.telmera.selfinstall.contract.EntryPointProvider
import com.telmera.selfinstall.domain.model.Vehicle
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.util.MutableSideEffectQueue
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue

internal class Cp2DfcRealignmentViewModel(
    private val entryPointProvider: EntryPointProvider,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The two argument maps are combined so that both the camera and the vehicle-info route fields
     * can be decoded.
     */
    private val args =
        savedStateHandle.toRoute<Route.Cp2DfcRealignmentRoute>(Argument.argCamera + Argument.argVehicleInfo)
    /**
     * Construction throws if the cache holds no vehicle, because the congratulations route needs
     * it.
     */
    private val vehicle: Vehicle = requireNotNull(entryPointProvider.cache.vehicle)

    /**
     * Only this class pushes to the queue, and collectors get the read-only view below.
     */
    private val _sideEffectQueue: MutableSideEffectQueue<Cp2DfcRealignmentSideEffect> =
        mutableSideEffectQueue<Cp2DfcRealignmentSideEffect>()
    val sideEffectQueue: SideEffectQueue<Cp2DfcRealignmentSideEffect> = _sideEffectQueue

    fun onEvent(event: Cp2DfcRealignmentUiEvent) {
        when (event) {
            Cp2DfcRealignmentUiEvent.OnFinishButtonClicked -> finishRealignmentFlow()
            // The same camera and vehicleInfo are forwarded, so the alignment screen receives
            // identical arguments.
            Cp2DfcRealignmentUiEvent.OnCheckAlignmentClicked -> pushRoute(
                Route.Cp2DfcAlignmentRoute(camera = args.camera, vehicleInfo = args.vehicleInfo),
            )
            else -> Unit
        }
    }

    private fun finishRealignmentFlow() {
        // When the contract flag is set, the congratulations screen is shown first; otherwise the
        // flow ends immediately with a success result.
        if (entryPointProvider.contract.showCongratulationScreen) {
            pushRoute(Route.CongratulationsRoute(camera = args.camera, vehicle = vehicle))
        } else {
            // The device name reported in the result is taken from the camera's check-in label.
            _sideEffectQueue.push(
                Cp2DfcRealignmentSideEffect.FinishInstallation(
                    VzcSelfInstallResult.Success(deviceName = args.camera.checkInLabel.name),
                ),
            )
        }
    }

    /**
     * Wraps the route in a NavigateTo side effect instead of navigating directly.
     */
    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(Cp2DfcRealignmentSideEffect.NavigateTo(route = route))
    }
}
