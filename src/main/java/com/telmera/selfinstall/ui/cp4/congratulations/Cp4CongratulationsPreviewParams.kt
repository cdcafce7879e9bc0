package com.telmera.selfinstall.ui.cp4.congratulations

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.cp4.models.AssignedFunction
import com.telmera.selfinstall.ui.cp4.models.CameraFunction
import com.telmera.selfinstall.ui.cp4.models.ChannelUiState
import com.telmera.selfinstall.ui.cp4.models.CongratsUiModel
import com.telmera.selfinstall.ui.cp4.models.DvrCameraUiModel
import com.telmera.selfinstall.ui.cp4.models.DvrUiModel
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Preview-only data provider, kept out of the coverage report because it is never run in
 * production code.
 */
@ExcludeFromJacocoGeneratedReport
class Cp4CongratulationsPreviewParams : PreviewParameterProvider<Cp4CongratulationsUiState> {
    /**
     * The same values are reused in every state below, so each preview differs only in its
     * congratulations list.
     */
    companion object {
        const val DVR_SERIAL_NUMBER = "12345"
        const val VEHICLE_NAME = "Marlo LMU 2630"
        const val CAMERA_SERIAL_NUMBER = "341"
        /**
         * Placeholder photo path for the image loader; it resolves to no real image in a preview.
         */
        const val URL_PATH = "someUrl"
    }

    /**
     * Each state in the sequence renders as its own preview, in this order: no congratulations
     * entries, then one, two and four. The shared DVR always lists a single rear camera, so only
     * the congratulations list changes between previews.
     */
    override val values: Sequence<Cp4CongratulationsUiState>
        get() = sequenceOf(
            Cp4CongratulationsUiState(
                dvrUiModel = DvrUiModel(
                    serialNumber = DVR_SERIAL_NUMBER,
                    cameraList = listOf(
                        DvrCameraUiModel(
                            serialNumber = CAMERA_SERIAL_NUMBER,
                            assignedFunction = AssignedFunction.REAR,
                            cameraFunction = CameraFunction.REAR
                        )
                    )
                ),
                vehicleLabel = VEHICLE_NAME,
                congratsList = listOf()
            ),
            Cp4CongratulationsUiState(
                dvrUiModel = DvrUiModel(
                    serialNumber = DVR_SERIAL_NUMBER,
                    cameraList = listOf(
                        DvrCameraUiModel(
                            serialNumber = CAMERA_SERIAL_NUMBER,
                            assignedFunction = AssignedFunction.REAR,
                            cameraFunction = CameraFunction.REAR
                        )
                    )
                ),
                vehicleLabel = VEHICLE_NAME,
                congratsList = listOf(
                    CongratsUiModel(
                        assignedFunction = AssignedFunction.REAR,
                        assignedNumber = 1,
                        congratsCameraState = ChannelUiState.Content,
                        assignedPhotoUrl = URL_PATH
                    )
                )
            ),
            Cp4CongratulationsUiState(
                dvrUiModel = DvrUiModel(
                    serialNumber = DVR_SERIAL_NUMBER,
                    cameraList = listOf(
                        DvrCameraUiModel(
                            serialNumber = CAMERA_SERIAL_NUMBER,
                            assignedFunction = AssignedFunction.REAR,
                            cameraFunction = CameraFunction.REAR
                        )
                    )
                ),
                vehicleLabel = VEHICLE_NAME,
                congratsList = listOf(
                    CongratsUiModel(
                        assignedFunction = AssignedFunction.REAR,
                        assignedNumber = 1,
                        congratsCameraState = ChannelUiState.Content,
                        assignedPhotoUrl = URL_PATH
                    ),
                    CongratsUiModel(
                        assignedFunction = AssignedFunction.CARGO,
                        assignedNumber = 2,
                        congratsCameraState = ChannelUiState.Content,
                        assignedPhotoUrl = URL_PATH
                    )
                )
            ),
            Cp4CongratulationsUiState(
                dvrUiModel = DvrUiModel(
                    serialNumber = DVR_SERIAL_NUMBER,
                    cameraList = listOf(
                        DvrCameraUiModel(
                            serialNumber = CAMERA_SERIAL_NUMBER,
                            assignedFunction = AssignedFunction.REAR,
                            cameraFunction = CameraFunction.REAR
                        )
                    )
                ),
                vehicleLabel = VEHICLE_NAME,
                congratsList = listOf(
                    CongratsUiModel(
                        assignedFunction = AssignedFunction.REAR,
                        assignedNumber = 1,
                        congratsCameraState = ChannelUiState.Content,
                        assignedPhotoUrl = URL_PATH
                    ),
                    CongratsUiModel(
                        assignedFunction = AssignedFunction.CARGO,
                        assignedNumber = 2,
                        congratsCameraState = ChannelUiState.Content,
                        assignedPhotoUrl = URL_PATH
                    ),
                    CongratsUiModel(
                        assignedFunction = AssignedFunction.PASSENGER_SIDE,
                        assignedNumber = 3,
                        congratsCameraState = ChannelUiState.Content,
                        assignedPhotoUrl = URL_PATH
                    ),
                    CongratsUiModel(
                        assignedFunction = AssignedFunction.DRIVER_SIDE,
                        assignedNumber = 4,
                        congratsCameraState = ChannelUiState.Loading,
                        assignedPhotoUrl = ""
                    )
                )
            )
        )
}
