/*
 * Removal-screen state: the camera card, plus helpLink as an Android string resource id.
 */
package com.telmera.selfinstall.ui.cameraswap.remove

import com.telmera.selfinstall.ui.cameraswap.VehicleCameraCardModel

data class SwapRemoveUiState(
    val removeCamera: VehicleCameraCardModel,
    val helpLink: Int
)
