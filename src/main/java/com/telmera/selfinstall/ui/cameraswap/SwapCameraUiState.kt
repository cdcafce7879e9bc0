/*
 * States of the swap-camera screen: loading, an error with an optional message, removal with a
 * help-link resource, or confirmation pairing the installed camera card with the swap card.
 */
package com.telmera.selfinstall.ui.cameraswap

import androidx.annotation.StringRes

internal sealed class SwapCameraUiState {
    object Loading : SwapCameraUiState()

    data class Error(val message: String?) : SwapCameraUiState()

    data class RemoveUiState(
        val removeCamera: VehicleCameraCardModel,
        @param:StringRes val helpLink: Int,
    ) : SwapCameraUiState()

    data class ConfirmUiState(
        val installedCamera: VehicleCameraCardModel,
        val swapCamera: VehicleCameraCardModel,
    ) : SwapCameraUiState()
}
