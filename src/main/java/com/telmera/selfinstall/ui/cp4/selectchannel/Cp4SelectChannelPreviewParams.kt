/*
 * Supplies sample screen states for Compose previews. Both samples use the same DVR serial and
 * rear-camera text, so only the channel list differs between them.
 */
package com.telmera.selfinstall.ui.cp4.selectchannel

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.cp4.models.ChannelUiState
import com.telmera.selfinstall.ui.cp4.models.DvrUiModel
import com.telmera.selfinstall.ui.cp4.models.SnapshotUiModel
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
class Cp4SelectChannelPreviewParams : PreviewParameterProvider<Cp4SelectChannelUiState> {
    companion object {
        /**
         * Shared by both samples so that they show the same DVR.
         */
        const val DVR_SERIAL_NUMBER = "12345"
    }

    /**
     * The getter builds a fresh sequence on each read. The first state has four channels: one
     * loading, one loaded with no snapshot path, one with a path and one with an error. Because
     * channel 3 has a path, hasNoCameraDetected is false. The second state keeps the default empty
     * list, so hasNoCameraDetected is true and enableNext is false.
     */
    override val values: Sequence<Cp4SelectChannelUiState>
        get() = sequenceOf(
            Cp4SelectChannelUiState(
                cameraFunctionText = R.string.evc_camera_assignment_rear,
                dvrUiModel = DvrUiModel(
                    dvrSerialNumber = DVR_SERIAL_NUMBER
                ),
                channels = listOf(
                    SnapshotUiModel(channelState = ChannelUiState.Loading, channelNumber = 1),
                    SnapshotUiModel(channelState = ChannelUiState.Content, channelNumber = 2),
                    SnapshotUiModel(channelState = ChannelUiState.Content, channelNumber = 3, urlPath = "someUrlPath"),
                    SnapshotUiModel(channelState = ChannelUiState.Content, channelNumber = 4, errorMessage = "someError")
                )
            ),
            Cp4SelectChannelUiState(
                cameraFunctionText = R.string.evc_camera_assignment_rear,
                dvrUiModel = DvrUiModel(
                    dvrSerialNumber = DVR_SERIAL_NUMBER
                )
            )
        )
}
