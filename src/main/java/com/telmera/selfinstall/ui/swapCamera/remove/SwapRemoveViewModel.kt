/*
 * Backs the remove step of a camera swap. The route arguments are decoded once and used to build a
 * fixed initial state: a card for the installed camera and a help link. After that, events never
 * touch the state. Each event only queues a side effect that tells the destination to go back or
 * to open another route.
 */
package com.telmera.selfinstall.ui.swapCamera.remove

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.CameraType
import com.telmera.selfinstall.domain.model.VehicleInfo
import com.telmera.selfinstall.domain.model.getCameraType
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cameraswap.CameraCardModel
import com.telmera.selfinstall.ui.cameraswap.VehicleCameraCardModel
import com.telmera.selfinstall.ui.cameraswap.remove.SwapRemoveEvent
import com.telmera.selfinstall.ui.cameraswap.remove.SwapRemoveUiState
import com.telmera.selfinstall.ui.swapCamera.getHelpLink
import com.telmera.selfinstall.ui.swapCamera.getResName
import com.telmera.selfinstall.ui.util.SideEffectQueue
import com.telmera.selfinstall.ui.util.mutableSideEffectQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SwapRemoveViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * This call uses the same type map the destination registers, so the custom camera and
     * vehicle-info arguments decode.
     */
    private val args = savedStateHandle.toRoute<Route.SwapRemoveRoute>(
        typeMap = Argument.argCamera + Argument.argVehicleInfo
    )

    /**
     * This must come after args, because initializers run top to bottom and getInitialState reads
     * args.
     */
    private val _state = MutableStateFlow(getInitialState())
    val state: StateFlow<SwapRemoveUiState> = _state

    private val _sideEffectQueue = mutableSideEffectQueue<SwapRemoveSideEffect>()
    val sideEffectQueue: SideEffectQueue<SwapRemoveSideEffect> = _sideEffectQueue

    fun onEvent(event: SwapRemoveEvent) {
        when (event) {
            SwapRemoveEvent.OnNavigationBack ->
                _sideEffectQueue.push(SwapRemoveSideEffect.NavigateBack)

            // Next always opens the pre-install route for the new camera, whatever the installed
            // camera's type is.
            SwapRemoveEvent.OnNextClicked ->
                pushRoute(Route.Kp2BeforeBeginRoute(args.newCamera))

            is SwapRemoveEvent.OnRemoveHelpClicked ->
                pushRoute(Route.WebViewRoute(event.url))
        }
    }

    /**
     * The help link follows the installed camera's type, not the dual-camera flag. A dual install
     * can therefore show the AI RFC title while linking help for, say, CP2_DFC.
     */
    private fun getInitialState(): SwapRemoveUiState {
        return SwapRemoveUiState(
            removeCamera = getRemoveInstalledCameraModel(
                args.installedCamera,
                args.vehicleInfo
            ),
            helpLink = args.installedCamera.getCameraType().getHelpLink()
        )
    }

    private fun getRemoveInstalledCameraModel(
        installedCamera: Camera,
        vehicleInfo: VehicleInfo
    ): VehicleCameraCardModel {
        // The dual-camera flag overrides the type. A dual install always gets the AI RFC title and
        // the dual image.
        val pair = if (vehicleInfo.isDualCameraInstalled) {
            R.string.swap_remove_camera_help_ai_rfc_title to R.drawable.kp2_dual
        } else {
            // This when is used as an expression with no else, so every camera type needs a branch
            // here.
            when (installedCamera.getCameraType()) {
                CameraType.KP2_RFC -> R.string.swap_remove_camera_help_ai_rfc_title to R.drawable.kp2_rfc
                CameraType.KP2_DFC -> R.string.swap_remove_camera_help_ai_dfc_title to R.drawable.kp2_dfc
                CameraType.CP2_RFC -> R.string.swap_remove_camera_help_rfc_title to R.drawable.cp2_rfc
                CameraType.CP2_DFC -> R.string.swap_remove_camera_help_dfc_title to R.drawable.cp2_dfc
            }
        }
        // The card has one entry, the installed camera's type name and serial number, under the
        // chosen title and image.
        return VehicleCameraCardModel(
            pair.first,
            pair.second,
            listOf(
                CameraCardModel(
                    installedCamera.getCameraType().getResName(),
                    installedCamera.serialNumber
                )
            )
        )
    }

    /**
     * All forward navigation goes through the queue as NavigateTo, and the destination passes it
     * to onNavigate.
     */
    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(SwapRemoveSideEffect.NavigateTo(route))
    }
}
