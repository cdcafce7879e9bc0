/*
 * Removal-screen user actions. Only the help click carries data, a URL string.
 */
package com.telmera.selfinstall.ui.cameraswap.remove

sealed interface SwapRemoveEvent {
    object OnNavigationBack : SwapRemoveEvent
    object OnNextClicked : SwapRemoveEvent
    data class OnRemoveHelpClicked(val url: String) : SwapRemoveEvent
}
