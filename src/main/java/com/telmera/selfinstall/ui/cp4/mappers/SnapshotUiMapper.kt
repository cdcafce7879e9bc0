/*
 * Builds the snapshot list for the channel grid from server responses. Both fallbacks yield one
 * entry per channel in CHANNEL_RANGE, and every entry is in the Content state.
 */
package com.telmera.selfinstall.ui.cp4.mappers

import androidx.annotation.VisibleForTesting
import com.telmera.selfinstall.domain.model.SnapshotEvcResponse
import com.telmera.selfinstall.ui.cp4.models.ChannelUiState
import com.telmera.selfinstall.ui.cp4.models.SnapshotUiModel

internal object SnapshotUiMapper {
    /**
     * The mock flag wins over any data. A null or empty list yields four placeholders for channels
     * 1 to 4.
     */
    internal fun mapToList(snapshots: List<SnapshotEvcResponse>?, mockEvcFlow: Boolean = false): List<SnapshotUiModel> {
        if (mockEvcFlow) return mockSnapshots()
        return if (!snapshots.isNullOrEmpty()) {
            snapshots.map { it.mapToUiModel() }
        } else {
            createChannelPlaceholders()
        }
    }

    private fun SnapshotEvcResponse.mapToUiModel(): SnapshotUiModel = SnapshotUiModel(
        channelState = ChannelUiState.Content,
        channelNumber = channelNumber,
        urlPath = urlPath,
        errorMessage = errorMessage,
    )

    private fun createChannelPlaceholders(): List<SnapshotUiModel> = CHANNEL_RANGE.map {
        SnapshotUiModel(
            channelState = ChannelUiState.Content,
            channelNumber = it,
        )
    }

    /**
     * Unlike the placeholders, these set urlPath to empty and errorMessage to a fixed text.
     */
    private fun mockSnapshots(): List<SnapshotUiModel> = CHANNEL_RANGE.map {
        SnapshotUiModel(
            channelState = ChannelUiState.Content,
            channelNumber = it,
            urlPath = "",
            errorMessage = "someErrorMessage",
        )
    }

    @VisibleForTesting
    internal val CHANNEL_RANGE = 1..4
}
