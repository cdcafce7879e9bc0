/*
 * Immutable confirmation-screen state that pairs the installed and swap camera cards. Loading
 * defaults to off and errorMessage defaults to null.
 */
package com.telmera.selfinstall.ui.cameraswap.confirmation

import com.telmera.selfinstall.ui.cameraswap.VehicleCameraCardModel

data class SwapConfirmationUiState(
    val isLoading: Boolean = false,
    val installedCamera: VehicleCameraCardModel,
    val swapCamera: VehicleCameraCardModel,
    val errorMessage: String? = null
)
