/*
 * Supplies Compose previews with one sample before-you-begin state: an online DVR listing four
 * cameras, two of them side cameras, one rear and one cargo.
 */
package com.telmera.selfinstall.ui.cp4.beforeyoubegin

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.cp4.models.CameraFunction
import com.telmera.selfinstall.ui.cp4.models.DvrCameraUiModel
import com.telmera.selfinstall.ui.cp4.models.DvrUiModel
import com.telmera.selfinstall.ui.cp4.models.DvrUiStatus
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal class BeforeYouBeginPreviewParams : PreviewParameterProvider<Cp4BeforeBeginUiState> {
    /**
     * The getter builds a new sequence on each access, so each preview gets fresh objects; adding
     * another Cp4BeforeBeginUiState to sequenceOf adds another preview variant.
     */
    override val values: Sequence<Cp4BeforeBeginUiState>
        get() = sequenceOf(
            Cp4BeforeBeginUiState(
                dvrUiModel = DvrUiModel(
                    status = DvrUiStatus.ONLINE,
                    cameras = listOf(
                        DvrCameraUiModel(esn = "12345", cameraFunction = CameraFunction.SIDE),
                        DvrCameraUiModel(esn = "54421", cameraFunction = CameraFunction.REAR),
                        DvrCameraUiModel(esn = "513245", cameraFunction = CameraFunction.CARGO),
                        DvrCameraUiModel(esn = "1423123", cameraFunction = CameraFunction.SIDE),
                    )
                )
            )
        )
}
