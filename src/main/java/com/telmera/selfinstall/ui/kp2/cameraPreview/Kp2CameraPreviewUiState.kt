/*
 * Models the camera preview screen's state as one of two variants, driver-facing or road-facing,
 * which differ only in their default title string resource. Both variants start with the preview
 * loading, no position and the help text hidden.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraPreviewUiState

/**
 * Being sealed, a when over this state covers both variants, and the open base properties let
 * callers read the fields without checking which variant it is.
 */
sealed class Kp2CameraPreviewUiState(
    open val titleRes: Int,
    open val cameraState: CameraPreviewUiState,
    open val position: Kp2CameraPreviewPosition,
    open val showHelpText: Boolean,
) {
    data class DriverFacing(
        override val titleRes: Int = R.string.kp2_dfc_camera_preview_title,
        override val cameraState: CameraPreviewUiState = CameraPreviewUiState.LoadingPreview,
        override val position: Kp2CameraPreviewPosition = Kp2CameraPreviewPosition.NONE,
        override val showHelpText: Boolean = false,
    ) : Kp2CameraPreviewUiState(titleRes, cameraState, position, showHelpText)

    data class RoadFacing(
        override val titleRes: Int = R.string.kp2_rfc_camera_preview_title,
        override val cameraState: CameraPreviewUiState = CameraPreviewUiState.LoadingPreview,
        override val position: Kp2CameraPreviewPosition = Kp2CameraPreviewPosition.NONE,
        override val showHelpText: Boolean = false,
    ) : Kp2CameraPreviewUiState(titleRes, cameraState, position, showHelpText)
}
