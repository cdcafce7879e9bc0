/*
 * Holds the channel selection screen's state as an immutable data class. Two flags are derived
 * once per instance in the class body, so each copy recomputes them, and they are not part of
 * equals.
 */
package com.telmera.selfinstall.ui.cp4.selectchannel

import com.telmera.selfinstall.ui.cp4.models.ChannelUiState
import com.telmera.selfinstall.ui.cp4.models.DvrUiModel
import com.telmera.selfinstall.ui.cp4.models.SnapshotUiModel

data class Cp4SelectChannelUiState(
    val cameraFunctionText: Int? = null,
    val dvrUiModel: DvrUiModel = DvrUiModel(),
    val channels: List<SnapshotUiModel> = emptyList(),
    val selectedChannel: SnapshotUiModel? = null,
    val isProInstall: Boolean = false,
    val dialog: Cp4SelectChannelDialog? = null
) {
    // True when every channel has loaded without returning a snapshot
    val hasNoCameraDetected: Boolean = channels.all { it.urlPath.isNullOrBlank() && it.channelState == ChannelUiState.Content }
    /**
     * Needs a loaded channel, no open dialog and a selection. For example, a selection made while
     * a dialog is showing gives false.
     */
    val enableNext: Boolean = channels.any { it.channelState == ChannelUiState.Content } && dialog == null && selectedChannel != null
}
