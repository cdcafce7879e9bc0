/*
 * Supplies fixed sample states of the congratulations screen to Compose previews, which render one
 * preview for each state that values yields. All four states share the companion's constants and
 * an identical DVR model. That model holds one camera whose assigned function and camera function
 * are both REAR. The states differ only in congratsList, which grows from zero to one, two and
 * then four entries. This lets the previews cover an empty list, a single channel, a pair of
 * channels, and a full set whose last channel is still Loading.
 */
package com.telmera.selfinstall.ui.cp4.congratulations

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.cp4.models.AssignedFunction
import com.telmera.selfinstall.ui.cp4.models.CameraFunction
import com.telmera.selfinstall.ui.cp4.models.ChannelUiState
import com.telmera.selfinstall.ui.cp4.models.CongratsUiModel
import com.telmera.selfinstall.ui.cp4.models.DvrCameraUiModel
import com.telmera.selfinstall.ui.cp4.models.DvrUiModel
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal class Cp4CongratulationsPreviewParams : PreviewParameterProvider<Cp4CongratulationsUiState> {
    /**
     * Compile-time constants reused by every state, so changing one value changes all four
     * previews at once.
     */
    companion object {
        /**
         * Used as the dvrSerialNumber of each state's DVR model.
         */
        const val DVR_SERIAL_NUMBER = "12345"
        /**
         * Used as the vehicleLabel of every preview state.
         */
        const val VEHICLE_NAME = "Marlo LMU 2630"
        /**
         * Used as the esn of the single camera in every state.
         */
        const val CAMERA_SERIAL_NUMBER = "341"
        /**
         * Given as the urlPath of every Content entry; the one Loading entry gets a different
         * value.
         */
        const val URL_PATH = "someUrl"
    }

    /**
     * This is a getter rather than an initialized property, so each read builds a new sequence of
     * new state objects. The entries come in this order. The first has an empty congratsList. The
     * second has channel 1 REAR. The third has channels 1 REAR and 2 CARGO. The fourth has
     * channels 1 to 4 as REAR, CARGO, PASSENGER_SIDE and DRIVER_SIDE; channels 1 to 3 are Content
     * and channel 4 is Loading.
     */
    override val values: Sequence<Cp4CongratulationsUiState>
        get() = sequenceOf(
            Cp4CongratulationsUiState(
                dvrUiModel = DvrUiModel(
                    dvrSerialNumber = DVR_SERIAL_NUMBER,
                    cameras = listOf(
                        DvrCameraUiModel(
                            esn = CAMERA_SERIAL_NUMBER,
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
                    dvrSerialNumber = DVR_SERIAL_NUMBER,
                    cameras = listOf(
                        DvrCameraUiModel(
                            esn = CAMERA_SERIAL_NUMBER,
                            assignedFunction = AssignedFunction.REAR,
                            cameraFunction = CameraFunction.REAR
                        )
                    )
                ),
                vehicleLabel = VEHICLE_NAME,
                congratsList = listOf(
                    CongratsUiModel(
                        channelAssignedFunction = AssignedFunction.REAR,
                        channelNumber = 1,
                        channelState = ChannelUiState.Content,
                        urlPath = URL_PATH
                    )
                )
            ),
            Cp4CongratulationsUiState(
                dvrUiModel = DvrUiModel(
                    dvrSerialNumber = DVR_SERIAL_NUMBER,
                    cameras = listOf(
                        DvrCameraUiModel(
                            esn = CAMERA_SERIAL_NUMBER,
                            assignedFunction = AssignedFunction.REAR,
                            cameraFunction = CameraFunction.REAR
                        )
                    )
                ),
                vehicleLabel = VEHICLE_NAME,
                congratsList = listOf(
                    CongratsUiModel(
                        channelAssignedFunction = AssignedFunction.REAR,
                        channelNumber = 1,
                        channelState = ChannelUiState.Content,
                        urlPath = URL_PATH
                    ),
                    CongratsUiModel(
                        channelAssignedFunction = AssignedFunction.CARGO,
                        channelNumber = 2,
                        channelState = ChannelUiState.Content,
                        urlPath = URL_PATH
                    )
                )
            ),
            Cp4CongratulationsUiState(
                dvrUiModel = DvrUiModel(
                    dvrSerialNumber = DVR_SERIAL_NUMBER,
                    cameras = listOf(
                        DvrCameraUiModel(
                            esn = CAMERA_SERIAL_NUMBER,
                            assignedFunction = AssignedFunction.REAR,
                            cameraFunction = CameraFunction.REAR
                        )
                    )
                ),
                vehicleLabel = VEHICLE_NAME,
                congratsList = listOf(
                    CongratsUiModel(
                        channelAssignedFunction = AssignedFunction.REAR,
                        channelNumber = 1,
                        channelState = ChannelUiState.Content,
                        urlPath = URL_PATH
                    ),
                    CongratsUiModel(
                        channelAssignedFunction = AssignedFunction.CARGO,
                        channelNumber = 2,
                        channelState = ChannelUiState.Content,
                        urlPath = URL_PATH
                    ),
                    CongratsUiModel(
                        channelAssignedFunction = AssignedFunction.PASSENGER_SIDE,
                        channelNumber = 3,
                        channelState = ChannelUiState.Content,
                        urlPath = URL_PATH
                    ),
                    CongratsUiModel(
                        channelAssignedFunction = AssignedFunction.DRIVER_SIDE,
                        channelNumber = 4,
                        channelState = ChannelUiState.Loading,
                        urlPath = ""
                    )
                )
            )
        )
}
