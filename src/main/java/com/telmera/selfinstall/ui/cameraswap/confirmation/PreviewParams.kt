/*
 * Supplies sample confirmation-screen states to Compose previews through PreviewParameterProvider.
 * One base state is built when the provider is created. The values getter derives its variants
 * from that state with copy, so every preview shows the same installed and swap camera cards.
 */
package com.telmera.selfinstall.ui.cameraswap.confirmation

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cameraswap.CameraCardModel
import com.telmera.selfinstall.ui.cameraswap.VehicleCameraCardModel
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal class PreviewParams : PreviewParameterProvider<SwapConfirmationUiState> {
    /**
     * The installed card holds two identical entries and the swap card holds one, so the previews
     * show both a multi-camera card and a single-camera card.
     */
    private val state = SwapConfirmationUiState(
        installedCamera = VehicleCameraCardModel(
            title = R.string.swap_confirmation_installed_camera_title,
            image = R.drawable.kp2_rfc,
            cameras = listOf(
                CameraCardModel(
                    R.string.camera_rfc_title,
                    "foo123"
                ),
                CameraCardModel(
                    R.string.camera_rfc_title,
                    "foo123"
                )
            )
        ),
        swapCamera = VehicleCameraCardModel(
            title = R.string.swap_confirmation_swap_camera_title,
            image = R.drawable.kp2_dual,
            cameras = listOf(
                CameraCardModel(
                    R.string.camera_ai_dual_title,
                    "bar123"
                )
            )
        )
    )

    /**
     * Yields the default state, a loading state, and an error state with loading off, in that
     * order. A new sequence is built on each read.
     */
    override val values: Sequence<SwapConfirmationUiState>
        get() = sequenceOf(
            state,
            state.copy(isLoading = true),
            state.copy(isLoading = false, errorMessage = "error message"),
        )
}
