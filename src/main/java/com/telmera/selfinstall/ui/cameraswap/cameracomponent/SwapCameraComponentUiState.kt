/*
 * Models the two states of the swap-camera component, each holding a drawable and a string
 * resource id. Being sealed, the type can be matched exhaustively with when; CameraInfo adds
 * camera cards and CameraTitleClickable adds a click callback.
 */
package com.telmera.selfinstall.ui.cameraswap.cameracomponent

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telmera.selfinstall.ui.cameraswap.CameraCardModel

sealed class SwapCameraComponentUiState(
    @param:DrawableRes
    open val cameraImage: Int,
    @param:StringRes
    open val cameraTitle: Int,
) {
    data class CameraInfo(
        @param:DrawableRes
        override val cameraImage: Int,
        @param:StringRes
        override val cameraTitle: Int,
        val cameras: List<CameraCardModel>
    ) : SwapCameraComponentUiState(cameraImage, cameraTitle)

    /**
     * Data-class equality includes onEvent, and lambdas compare by identity, so two states that
     * differ only in callback instance are unequal.
     */
    data class CameraTitleClickable(
        @param:DrawableRes
        override val cameraImage: Int,
        @param:StringRes
        override val cameraTitle: Int,
        val onEvent: () -> Unit,
    ) : SwapCameraComponentUiState(cameraImage, cameraTitle)
}
