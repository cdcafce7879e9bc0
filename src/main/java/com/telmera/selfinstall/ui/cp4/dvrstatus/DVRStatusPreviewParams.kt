/*
 * Gives Compose previews four screen states that share one serial number: loading, online,
 * offline, and offline with an error message. Each state is built directly, so previews need no
 * view model or repository.
 */
package com.telmera.selfinstall.ui.cp4.dvrstatus

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.cp4.models.DvrUiModel
import com.telmera.selfinstall.ui.cp4.models.DvrUiStatus
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
class DVRStatusPreviewParams : PreviewParameterProvider<Cp4DvrStatusUiState> {
    override val values: Sequence<Cp4DvrStatusUiState>
        get() = sequenceOf(
            Cp4DvrStatusUiState(
                dvrUiModel = DvrUiModel(DVR_SERIAL_NUMBER, DvrUiStatus.LOADING)
            ),
            Cp4DvrStatusUiState(
                dvrUiModel = DvrUiModel(DVR_SERIAL_NUMBER, DvrUiStatus.ONLINE)
            ),
            Cp4DvrStatusUiState(
                dvrUiModel = DvrUiModel(DVR_SERIAL_NUMBER, DvrUiStatus.OFFLINE)
            ),
            Cp4DvrStatusUiState(
                dvrUiModel = DvrUiModel(DVR_SERIAL_NUMBER, DvrUiStatus.OFFLINE),
                errorMessage = ERROR_MESSAGE
            ),
        )

    companion object {
        // Public so that other preview or test code can match the serial number shown in these
        // states.
        const val DVR_SERIAL_NUMBER = "12345"
        private const val ERROR_MESSAGE = "Something went wrong"
    }
}
