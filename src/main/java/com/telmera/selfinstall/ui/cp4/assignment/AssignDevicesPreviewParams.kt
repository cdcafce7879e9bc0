package com.telmera.selfinstall.ui.cp4.assignment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.cp4.models.CameraFunction
import com.telmera.selfinstall.ui.cp4.models.DvrCameraUiModel
import com.telmera.selfinstall.ui.cp4.models.DvrUiModel
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Supplies preview states for the assign-devices screen, one preview per value in the sequence.
 */
@ExcludeFromJacocoGeneratedReport
class AssignDevicesPreviewParams : PreviewParameterProvider<Cp4AssignDevicesUiState> {
    /**
     * Three states in this order: a populated list with side, rear and cargo cameras, a loading
     * state, and a network error state. The last two each carry one side camera so the overlays
     * appear over a non-empty list.
     */
    override val values: Sequence<Cp4AssignDevicesUiState>
        get() = sequenceOf(
            Cp4AssignDevicesUiState(
                vehicleName = VEHICLE_NAME,
                dvr = DvrUiModel(
                    dvrCameras = listOf(
                        DvrCameraUiModel(
                            productNumber = CAMERA_ESN,
                            function = CameraFunction.SIDE
                        ),
                        DvrCameraUiModel(
                            productNumber = CAMERA_ESN,
                            function = CameraFunction.REAR
                        ),
                        DvrCameraUiModel(
                            productNumber = CAMERA_ESN,
                            function = CameraFunction.CARGO
                        ),
                    )
                ),
            ),
            Cp4AssignDevicesUiState(
                vehicleName = VEHICLE_NAME,
                isLoading = true,
                dvr = DvrUiModel(
                    dvrCameras = listOf(
                        DvrCameraUiModel(
                            productNumber = CAMERA_ESN,
                            function = CameraFunction.SIDE
                        )
                    )
                ),
            ),
            Cp4AssignDevicesUiState(
                vehicleName = VEHICLE_NAME,
                networkError = true,
                dvr = DvrUiModel(
                    dvrCameras = listOf(
                        DvrCameraUiModel(
                            productNumber = CAMERA_ESN,
                            function = CameraFunction.SIDE
                        )
                    )
                ),
            )
        )

    companion object {
        const val VEHICLE_NAME: String = "Sample LMU 2630"
        // Every sample camera shares this product number, so the previews tell cameras apart only
        // by their function.
        const val CAMERA_ESN: String = "555"
    }
}
