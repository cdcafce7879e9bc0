/*
 * Drives the camera swap confirmation screen by reading the installed camera, new camera, vehicle
 * and vehicle info from the navigation route and turning both cameras into card models for the
 * initial UI state. Loading and error text live in a StateFlow, while navigation and finishing the
 * flow are pushed as side effects onto a queue that the screen consumes. Pressing next asks the
 * repository, on a background dispatcher, whether the swap is allowed, then either moves on to the
 * removal step or shows the errors. A network failure routes to the no-connection screen, and
 * dismissing that screen resets the state to the initial one.
 */
package com.telmera.selfinstall.ui.swapCamera.confirmation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmera.selfinstall.domain.model.Camera
import com.telmera.selfinstall.domain.model.CameraCheckInLabel
import com.telmera.selfinstall.domain.model.CameraDirection
import com.telmera.selfinstall.domain.model.Failure
import com.telmera.selfinstall.domain.model.VehicleInfo
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.domain.model.getCameraType
import com.telmera.selfinstall.domain.model.isRfcChannel
import com.telmera.selfinstall.domain.repository.CameraSwapRepository
import com.telmera.selfinstall.navigation.Argument
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cameraswap.CameraCardModel
import com.telmera.selfinstall.ui.cameraswap.VehicleCameraCardModel
import com.telmera.selfinstall.ui.cameraswap.confirmation.SwapConfirmationEvent
import com.telmera.selfinstall.ui.cameraswap.confirmation.SwapConfirmationUiState
import com.telmera.selfinstall.ui.swapCamera.getResImage
import com.telmera.selfinstall.ui.swapCamera.getResName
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

internal class SwapConfirmationViewModel(
    private val cameraSwapRepository: CameraSwapRepository,
    private val logger: VzcLogger,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Declared before _state because getInitialState reads args while the class is being built;
     * moving it below _state would read it before it is set.
     */
    private val args = savedStateHandle.toRoute<Route.SwapConfirmationRoute>(
        Argument.argCamera + Argument.argVehicle + Argument.argVehicleInfo
    )

    private val _state = MutableStateFlow(getInitialState())
    val state: StateFlow<SwapConfirmationUiState> = _state

    private val _sideEffectQueue: MutableSideEffectQueue<SwapConfirmationSideEffect> =
        mutableSideEffectQueue<SwapConfirmationSideEffect>()
    val sideEffectQueue: SideEffectQueue<SwapConfirmationSideEffect> = _sideEffectQueue

    /**
     * Every event either changes state or pushes a side effect; only OnNextClicked starts
     * background work.
     */
    fun onEvent(event: SwapConfirmationEvent) {
        when (event) {
            SwapConfirmationEvent.OnNavigationBack -> {
                // Back navigation ends the whole installation as cancelled rather than popping a
                // single screen.
                _sideEffectQueue.push(
                    SwapConfirmationSideEffect.FinishInstallation(VzcSelfInstallResult.Cancelled)
                )
            }

            SwapConfirmationEvent.OnDialogDismiss -> {
                pushRoute(Route.EsnCheckRoute)
            }

            is SwapConfirmationEvent.OnHelpTextClicked -> {
                pushRoute(Route.WebViewRoute(event.url))
            }

            SwapConfirmationEvent.OnNextClicked -> {
                checkSwappable()
            }

            SwapConfirmationEvent.OnNoConnectionDismiss -> {
                // Replaces the whole state with a fresh one built from the route arguments, so
                // anything set since, such as an error message, is dropped in favour of the
                // constructor defaults.
                updateState { getInitialState() }
            }
        }
    }

    private fun getInitialState(): SwapConfirmationUiState {
        return SwapConfirmationUiState(
            installedCamera = args.installedCamera.toConfirmInstalledCameraModel(args.vehicleInfo),
            swapCamera = args.newCamera.toConfirmSwapCameraModel()
        )
    }

    private fun checkSwappable() {
        // Set on the calling thread before the launch, so the screen shows loading at once rather
        // than after the coroutine is dispatched.
        updateState { it.copy(isLoading = true) }
        viewModelScope.launch(dispatcher) {
            runCatching {
                val result = cameraSwapRepository.checkSwappable(
                    installedCamera = args.installedCamera,
                    newCamera = args.newCamera,
                    vehicle = args.vehicle
                )
                // A call that returns normally but is unsuccessful shows its messages joined with
                // the default ", " separator, so ["A", "B"] becomes "A, B".
                if (result.isSuccess) {
                    pushRoute(
                        Route.SwapRemoveRoute(
                            newCamera = args.newCamera,
                            installedCamera = args.installedCamera,
                            vehicleInfo = args.vehicleInfo
                        )
                    )
                } else {
                    updateState {
                        it.copy(errorMessage = result.errorMessages.joinToString { message -> message })
                    }
                }
                // Clears loading after either branch; on success the navigation side effect is
                // already queued when this runs.
                updateState {
                    it.copy(isLoading = false)
                }
            }.onFailure {
                // Exceptions thrown by the repository, or anywhere in the block, end up here
                // instead of crashing the coroutine.
                logger.error(TAG, it)
                updateState {
                    it.copy(isLoading = false)
                }
                // Connection failures navigate away instead of showing text; other failures show
                // the exception message, which may be null.
                if (it is Failure.NetworkConnection) {
                    pushRoute(Route.NoConnectionRoute)
                } else {
                    updateState { state -> state.copy(errorMessage = it.message) }
                }
            }
        }
    }

    /**
     * Picks one of three cards. With no dual camera and a receiver that is not driver facing, it
     * lists the first RFC-channel camera and then the first non-RFC one from vehicleInfo, so one
     * of each gives two rows with RFC first, and none gives an empty list. A dual install gets the
     * fixed dual image with one row carrying the receiver's serial. Otherwise it shows a single
     * row for the receiver.
     */
    private fun Camera.toConfirmInstalledCameraModel(vehicleInfo: VehicleInfo): VehicleCameraCardModel {
        return if (!vehicleInfo.isDualCameraInstalled && this.cameraDirection != CameraDirection.DriverFacingCamera) {
            VehicleCameraCardModel(
                title = R.string.swap_confirmation_installed_camera_title,
                image = this.getCameraType().getResImage(),
                cameras = buildList {
                    vehicleInfo.cameras.firstOrNull { it.isRfcChannel }?.let { rfc ->
                        add(CameraCardModel(rfc.getCameraType().getResName(), rfc.serialNumber))
                    }
                    vehicleInfo.cameras.firstOrNull { !it.isRfcChannel }?.let { rvc ->
                        add(CameraCardModel(rvc.getCameraType().getResName(), rvc.serialNumber))
                    }
                }
            )
        } else if (vehicleInfo.isDualCameraInstalled) {
            VehicleCameraCardModel(
                title = R.string.swap_confirmation_installed_camera_title,
                image = R.drawable.kp2_dual,
                cameras = listOf(
                    CameraCardModel(
                        name = R.string.camera_ai_dual_title,
                        esn = this.serialNumber
                    )
                )
            )
        } else {
            VehicleCameraCardModel(
                title = R.string.swap_confirmation_installed_camera_title,
                image = this.getCameraType().getResImage(),
                cameras = listOf(CameraCardModel(this.getCameraType().getResName(), this.serialNumber))
            )
        }
    }

    /**
     * The new camera card depends only on its check-in label: Kp2Dual gets the fixed dual image
     * and title, and anything else is described by its camera type.
     */
    private fun Camera.toConfirmSwapCameraModel(): VehicleCameraCardModel {
        return if (this.checkInLabel == CameraCheckInLabel.Kp2Dual) {
            VehicleCameraCardModel(
                title = R.string.swap_confirmation_swap_camera_title,
                image = R.drawable.kp2_dual,
                cameras = listOf(
                    CameraCardModel(
                        name = R.string.camera_ai_dual_title,
                        esn = this.serialNumber
                    )
                )
            )
        } else {
            VehicleCameraCardModel(
                title = R.string.swap_confirmation_swap_camera_title,
                image = this.getCameraType().getResImage(),
                cameras = listOf(CameraCardModel(this.getCameraType().getResName(), this.serialNumber))
            )
        }
    }

    /**
     * All navigation goes through the side-effect queue so the screen performs it, not this class.
     */
    private fun pushRoute(route: Route) {
        _sideEffectQueue.push(SwapConfirmationSideEffect.NavigateTo(route))
    }

    /**
     * MutableStateFlow.update retries its compare-and-set, so updates made from the background
     * coroutine and from event handlers are not lost to each other.
     */
    private fun updateState(update: (SwapConfirmationUiState) -> SwapConfirmationUiState) {
        _state.update(update)
    }

    companion object {
        /**
         * Tag passed to the logger when the swap check fails.
         */
        private const val TAG = "SwapConfirmationViewModel"
    }
}
