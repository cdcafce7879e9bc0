/*
 * User actions the confirmation screen can emit. Only the help-text click carries data, a URL
 * string, and the rest are singletons.
 */
package com.telmera.selfinstall.ui.cameraswap.confirmation

sealed interface SwapConfirmationEvent {
    data class OnHelpTextClicked(val url: String) : SwapConfirmationEvent
    object OnNextClicked : SwapConfirmationEvent
    object OnNavigationBack : SwapConfirmationEvent
    object OnDialogDismiss : SwapConfirmationEvent
    object OnNoConnectionDismiss : SwapConfirmationEvent
}
