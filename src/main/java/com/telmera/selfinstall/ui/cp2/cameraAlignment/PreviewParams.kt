/*
 * Feeds Compose previews one instance of each alignment page, with the camera page repeated for
 * its loading, error and content states, for five previews in all. Every instance shares a single
 * string resource id as its learn-more value, so only the page content differs between previews.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cp2.cameraAlignment.components.CameraPreviewUiState
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

@ExcludeFromJacocoGeneratedReport
internal class PreviewParams : PreviewParameterProvider<Cp2RfcAlignmentUiState> {
    private val learnMoreUrl = R.string.cp2_install_guide_tidy_away_the_cables_url

    /**
     * Entries follow currentPage order, 0, then 1, then 2 three times, so previews appear in step
     * order.
     */
    override val values: Sequence<Cp2RfcAlignmentUiState>
        get() = sequenceOf(
            Cp2RfcAlignmentUiState.TwistBracketPage(learnMoreUrl = learnMoreUrl),
            Cp2RfcAlignmentUiState.AlignCameraPage(learnMoreUrl = learnMoreUrl),
            Cp2RfcAlignmentUiState.CameraPreviewPage(
                learnMoreUrl = learnMoreUrl,
                cameraState = CameraPreviewUiState.LoadingPreview
            ),
            Cp2RfcAlignmentUiState.CameraPreviewPage(
                learnMoreUrl = learnMoreUrl,
                cameraState = CameraPreviewUiState.PreviewError
            ),
            Cp2RfcAlignmentUiState.CameraPreviewPage(
                learnMoreUrl = learnMoreUrl,
                cameraState = CameraPreviewUiState.CameraContent(cameraPreviewUrl = "foo")
            )
        )
}
