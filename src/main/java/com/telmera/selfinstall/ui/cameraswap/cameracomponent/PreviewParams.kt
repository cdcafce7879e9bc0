/*
 * Supplies sample SwapCameraComponentUiState values so Compose previews can render the component
 * once per value. The values getter builds ten states in a fixed order. The first five are
 * CameraInfo states, each pairing a camera drawable with the installed-camera title and a list of
 * camera cards. The last five are CameraTitleClickable states, each pairing a drawable with a
 * removal-help title and a no-op callback. Every card reuses the single esn field, so the previews
 * differ only in images, titles and card counts.
 */
package com.telmera.selfinstall.ui.cameraswap.cameracomponent

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cameraswap.CameraCardModel
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Internal visibility keeps this preview data inside its module. The class holds no state beyond
 * one fixed string, so every instance yields the same values.
 */
@ExcludeFromJacocoGeneratedReport
internal class PreviewParams : PreviewParameterProvider<SwapCameraComponentUiState> {
    /**
     * Every CameraCardModel below shares this one esn, so editing it changes the esn of all sample
     * cards at once.
     */
    private val esn = "foo123"

    /**
     * Because this is a getter, each read creates a fresh sequence and new state objects instead
     * of caching them. The fourth entry is the only one whose cameras list holds two cards. The
     * clickable entries pass an empty lambda, so clicking in a preview does nothing.
     */
    override val values: Sequence<SwapCameraComponentUiState>
        get() = sequenceOf(
            SwapCameraComponentUiState.CameraInfo(
                cameraImage = R.drawable.cp2_rfc,
                cameraTitle = R.string.swap_confirmation_installed_camera_title,
                cameras = listOf(
                    CameraCardModel(
                        name = R.string.camera_rfc_title,
                        esn = esn,
                    )
                )
            ),
            SwapCameraComponentUiState.CameraInfo(
                cameraImage = R.drawable.cp2_dfc,
                cameraTitle = R.string.swap_confirmation_installed_camera_title,
                cameras = listOf(
                    CameraCardModel(
                        name = R.string.camera_dfc_title,
                        esn = esn,
                    )
                )
            ),
            SwapCameraComponentUiState.CameraInfo(
                cameraImage = R.drawable.kp2_dual,
                cameraTitle = R.string.swap_confirmation_installed_camera_title,
                cameras = listOf(
                    CameraCardModel(
                        name = R.string.camera_ai_dual_title,
                        esn = esn,
                    )
                )
            ),
            SwapCameraComponentUiState.CameraInfo(
                cameraImage = R.drawable.kp2_rfc,
                cameraTitle = R.string.swap_confirmation_installed_camera_title,
                cameras = listOf(
                    CameraCardModel(
                        name = R.string.camera_ai_rfc_title,
                        esn = esn,
                    ),
                    CameraCardModel(
                        name = R.string.camera_ai_dfc_title,
                        esn = esn,
                    )
                )
            ),
            SwapCameraComponentUiState.CameraInfo(
                cameraImage = R.drawable.kp2_dfc,
                cameraTitle = R.string.swap_confirmation_installed_camera_title,
                cameras = listOf(
                    CameraCardModel(
                        name = R.string.camera_ai_dfc_title,
                        esn = esn,
                    )
                )
            ),
            SwapCameraComponentUiState.CameraTitleClickable(
                cameraImage = R.drawable.cp2_dfc,
                cameraTitle = R.string.swap_remove_camera_help_dfc_title,
                onEvent = {},
            ),
            SwapCameraComponentUiState.CameraTitleClickable(
                cameraImage = R.drawable.kp2_rfc,
                cameraTitle = R.string.swap_remove_camera_help_rfc_title,
                onEvent = {},
            ),
            SwapCameraComponentUiState.CameraTitleClickable(
                cameraImage = R.drawable.kp2_dual,
                cameraTitle = R.string.swap_remove_camera_help_ai_rfc_title,
                onEvent = {},
            ),
            SwapCameraComponentUiState.CameraTitleClickable(
                cameraImage = R.drawable.kp2_dfc,
                cameraTitle = R.string.swap_remove_camera_help_ai_dfc_title,
                onEvent = {},
            ),
            SwapCameraComponentUiState.CameraTitleClickable(
                cameraImage = R.drawable.kp2_rfc,
                cameraTitle = R.string.swap_remove_camera_help_ai_dfc_title,
                onEvent = {},
            )
        )
}
