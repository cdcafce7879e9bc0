package com.telmera.selfinstall.ui.cp4.beforeyoubegin

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.cp4.models.CameraFunction
import com.telmera.selfinstall.ui.cp4.models.DvrCameraUiModel
import com.telmera.selfinstall.ui.cp4.models.DvrUiModel
import com.telmera.selfinstall.ui.cp4.models.DvrUiStatus
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Supplies sample state to Compose previews only, so it is kept out of coverage reports.
 */
@ExcludeFromJacocoGeneratedReport
class BeforeYouBeginPreviewParams : PreviewParameterProvider<Cp4BeforeBeginUiState> {
    /**
     * One online DVR with four cameras, two of them SIDE, so a preview shows repeated functions
     * and serial numbers of varying length.
     */
    override val values: Sequence<Cp4BeforeBeginUiState>
        get() = sequenceOf(
            Cp4BeforeBeginUiState(
                cameraInfo = DvrUiModel(
                    deviceStatus = DvrUiStatus.ONLINE,
                    cameras = listOf(
                        DvrCameraUiModel(serialNumber = "12345", cameraFunction = CameraFunction.SIDE),
                        DvrCameraUiModel(serialNumber = "54421", cameraFunction = CameraFunction.REAR),
                        DvrCameraUiModel(serialNumber = "513245", cameraFunction = CameraFunction.CARGO),
                        DvrCameraUiModel(serialNumber = "1423123", cameraFunction = CameraFunction.SIDE),
                    )
                )
            )
        )
}
