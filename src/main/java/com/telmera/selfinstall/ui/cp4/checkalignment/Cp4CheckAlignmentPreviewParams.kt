/*
 * Supplies Compose preview states for the check-alignment screen. One base state holds a DVR
 * serial, a channel-4 snapshot and five location label resources. The `values` property derives
 * the other previews from that base state by `copy`, changing the snapshot, the location options
 * and the dialog. The last preview is built from scratch but uses the same serial constant, so
 * every preview shows the same DVR.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cp4.models.ChannelUiState
import com.telmera.selfinstall.ui.cp4.models.DvrUiModel
import com.telmera.selfinstall.ui.cp4.models.SnapshotUiModel
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

@ExcludeFromJacocoGeneratedReport
class Cp4CheckAlignmentPreviewParams : PreviewParameterProvider<Cp4CheckAlignmentUiState> {

    /**
     * Built once for each provider instance. The first four previews read or copy this value, so
     * editing it changes all of them.
     */
    private val state = run {
        val dvrUiModel = DvrUiModel(
            dvrSerialNumber = DVR_SERIAL_NUMBER,
        )
        // These are string resource IDs, not text. Their order here is the order passed as
        // locationOptions to the base preview.
        val rearDvrPositions = listOf(
            R.string.evc_camera_assignment_driver,
            R.string.evc_camera_assignment_passenger,
            R.string.evc_camera_assignment_cargo,
            R.string.evc_camera_assignment_rear,
            R.string.evc_camera_assignment_other,
        )
        // Leaves channelState at the model's default value, unlike the variants, which set Content
        // explicitly. Channel 4 matches every variant.
        val rearDvrSnapshotState = SnapshotUiModel(
            channelNumber = 4,
            urlPath = "someUrlPath",
        )
        // showDialog is not passed, so the base preview keeps the state's default dialog value.
        // The variants override it only for the skip and generic error modals.
        Cp4CheckAlignmentUiState(
            dvrUiModel = dvrUiModel,
            selectedChannel = rearDvrSnapshotState,
            locationOptions = rearDvrPositions,
        )
    }

    /**
     * Each read builds a new sequence of five previews: the base state, a camera upload error,
     * plain content, the skip error modal and the generic error modal; the last four clear
     * locationOptions.
     */
    override val values: Sequence<Cp4CheckAlignmentUiState>
        get() = sequenceOf(
            state,
            state.copy(
                selectedChannel = SnapshotUiModel(
                    channelState = ChannelUiState.Content,
                    channelNumber = 4,
                    errorMessage = "someError",
                ),
                locationOptions = emptyList(),
            ),
            state.copy(
                selectedChannel = SnapshotUiModel(
                    channelState = ChannelUiState.Content,
                    channelNumber = 4,
                ),
                locationOptions = emptyList(),
            ),
            state.copy(
                selectedChannel = SnapshotUiModel(
                    channelState = ChannelUiState.Content,
                    channelNumber = 4,
                ),
                locationOptions = emptyList(),
                showDialog = Cp4CheckAlignmentDialog.SKIP_ERROR,
            ),
            Cp4CheckAlignmentUiState(
                dvrUiModel = DvrUiModel(
                    dvrSerialNumber = DVR_SERIAL_NUMBER,
                ),
                selectedChannel = SnapshotUiModel(
                    channelState = ChannelUiState.Content,
                    channelNumber = 4,
                ),
                locationOptions = emptyList(),
                showDialog = Cp4CheckAlignmentDialog.GENERIC_ERROR,
            ),
        )

    companion object {
        // Shared by the base state and the final, freshly built preview.
        const val DVR_SERIAL_NUMBER = "12345"
    }
}
