/*
 * Defines the closed set of user actions and lifecycle signals the channel selection screen can
 * raise. Three cases carry data (a support URL, a channel number to overwrite and the chosen
 * snapshot), and the rest are singletons.
 */
package com.telmera.selfinstall.ui.cp4.selectchannel

import com.telmera.selfinstall.ui.cp4.models.SnapshotUiModel

sealed interface Cp4SelectChannelEvent {
    object OnNextClicked : Cp4SelectChannelEvent
    data class OnContactSupportClicked(val url: String) : Cp4SelectChannelEvent
    object GetHelpClicked : Cp4SelectChannelEvent
    object OnFailInstallClicked : Cp4SelectChannelEvent
    object TryAgainClicked : Cp4SelectChannelEvent
    object RefreshClicked : Cp4SelectChannelEvent
    data class OverwriteChannelClicked(val channelNumber: Int) : Cp4SelectChannelEvent
    object OnStart : Cp4SelectChannelEvent
    object OnNavigationBack : Cp4SelectChannelEvent
    data class ChannelSelected(val channel: SnapshotUiModel) : Cp4SelectChannelEvent

    /**
     * Dismissing a dialog and dismissing a modal are reported as two separate events, and neither
     * carries any data.
     */
    object OnDialogDismiss : Cp4SelectChannelEvent
    object OnModalDismiss : Cp4SelectChannelEvent
}
