/*
 * UI data for one channel's snapshot, starting in Loading with no function, channel or error.
 */
package com.telmera.selfinstall.ui.cp4.models

internal data class CongratsUiModel(
    val channelState: ChannelUiState = ChannelUiState.Loading,
    val channelAssignedFunction: AssignedFunction? = null,
    val channelNumber: Int? = null,
    val urlPath: String? = "",
    val errorMessage: String? = null,
)
