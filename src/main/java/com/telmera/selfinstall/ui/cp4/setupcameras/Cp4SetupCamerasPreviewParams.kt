/*
 * Supplies two preview states for the camera setup screen: a loading state whose DVR carries only
 * a serial number, and a loaded state whose DVR lists three cameras. The cameras differ in how
 * much channel and function data they set.
 */
package com.telmera.selfinstall.ui.cp4.setupcameras

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.cp4.models.AssignedFunction
import com.telmera.selfinstall.ui.cp4.models.CameraFunction
import com.telmera.selfinstall.ui.cp4.models.DvrCameraUiModel
import com.telmera.selfinstall.ui.cp4.models.DvrUiModel
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.collections.arrayListOf
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

@ExcludeFromJacocoGeneratedReport
internal class Cp4SetupCamerasPreviewParams : PreviewParameterProvider<Cp4SetupCamerasUiState> {
    /**
     * The models are built anew on every read of the property, so each preview gets its own
     * instances.
     */
    override val values: Sequence<Cp4SetupCamerasUiState>
        get() {
            val dvr0 = DvrUiModel(
                dvrSerialNumber = DVR_SERIAL_NUMBER,
            )
            // The first camera sets a channel and an assigned function. The second sets a channel
            // but no assigned function. The third sets neither, leaving both to the model's
            // defaults.
            val dvr1 = DvrUiModel(
                dvrSerialNumber = DVR_SERIAL_NUMBER,
                cameras = arrayListOf(
                    DvrCameraUiModel(
                        esn = CTRL_UNIT_ESN,
                        channelNumber = 1,
                        assignedFunction = AssignedFunction.PASSENGER_SIDE,
                        cameraFunction = CameraFunction.SIDE,
                    ),
                    DvrCameraUiModel(
                        esn = CTRL_UNIT_ESN,
                        channelNumber = 3,
                        cameraFunction = CameraFunction.REAR,
                    ),
                    DvrCameraUiModel(
                        esn = CTRL_UNIT_ESN,
                        cameraFunction = CameraFunction.CARGO,
                    ),
                ),
            )

            return sequenceOf(
                Cp4SetupCamerasUiState(dvrUiModel = dvr0, isLoading = true),
                Cp4SetupCamerasUiState(dvrUiModel = dvr1, isLoading = false),
            )
        }

    /**
     * Shared fixture values. All three cameras reuse the same ESN, and both DVRs use the same
     * serial number.
     */
    companion object {
        const val DVR_SERIAL_NUMBER = "12345"
        const val CTRL_UNIT_ESN = "555"
    }
}
