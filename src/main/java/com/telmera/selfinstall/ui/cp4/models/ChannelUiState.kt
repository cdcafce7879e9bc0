/*
 * Two parcelable singleton states for a channel: Loading and Content.
 */
package com.telmera.selfinstall.ui.cp4.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ChannelUiState : Parcelable {
    @Parcelize
    object Loading : ChannelUiState()

    @Parcelize
    object Content : ChannelUiState()
}
