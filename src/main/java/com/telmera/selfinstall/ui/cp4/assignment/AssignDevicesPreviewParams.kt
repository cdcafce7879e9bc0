/*
 * Supplies Compose preview tooling with three Cp4AssignDevicesUiState samples that share one
 * vehicle label. The first sample has a DVR with side, rear and cargo cameras. The other two each
 * have a single side camera, one with isLoading set and one with showError set, so previews cover
 * the normal, loading and error looks of the screen.
 */
package com.telmera.selfinstall.ui.cp4.assignment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.cp4.models.CameraFunction
import com.telmera.selfinstall.ui.cp4.models.DvrCameraUiModel
import com.telmera.selfinstall.ui.cp4.models.DvrUiModel
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
class AssignDevicesPreviewParams : PreviewParameterProvider<Cp4AssignDevicesUiState> {
    /**
     * The getter builds a new sequence on each access, and the tooling renders one preview per
     * element in order. Any field not set here takes its Cp4AssignDevicesUiState default, so the
     * first sample relies on the defaults for isLoading and showError.
     */
    override val values: Sequence<Cp4AssignDevicesUiState>
        get() = sequenceOf(
            Cp4AssignDevicesUiState(
                vehicleLabel = VEHICLE_NAME,
                dvrUiModel = DvrUiModel(
                    cameras = listOf(
                        DvrCameraUiModel(
                            esn = CAMERA_ESN,
                            cameraFunction = CameraFunction.SIDE
                        ),
                        DvrCameraUiModel(
                            esn = CAMERA_ESN,
                            cameraFunction = CameraFunction.REAR
                        ),
                        DvrCameraUiModel(
                            esn = CAMERA_ESN,
                            cameraFunction = CameraFunction.CARGO
                        ),
                    )
                ),
            ),
            Cp4AssignDevicesUiState(
                vehicleLabel = VEHICLE_NAME,
                isLoading = true,
                dvrUiModel = DvrUiModel(
                    cameras = listOf(
                        DvrCameraUiModel(
                            esn = CAMERA_ESN,
                            cameraFunction = CameraFunction.SIDE
                        )
                    )
                ),
            ),
            Cp4AssignDevicesUiState(
                vehicleLabel = VEHICLE_NAME,
                showError = true,
                dvrUiModel = DvrUiModel(
                    cameras = listOf(
                        DvrCameraUiModel(
                            esn = CAMERA_ESN,
                            cameraFunction = CameraFunction.SIDE
                        )
                    )
                ),
            )
        )

    companion object {
        // Used as the vehicleLabel of every sample, so the samples differ only in camera list and
        // flags.
        const val VEHICLE_NAME: String = "Sample LMU 2630"
        // Every camera in every sample reuses this ESN, so within the first sample the three
        // cameras are told apart only by cameraFunction.
        const val CAMERA_ESN: String = "555"
    }
}
