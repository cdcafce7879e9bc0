/*
 * Events that the troubleshoot screen sends to its view model's onEvent; only contact support
 * carries data, a URL string.
 */
package com.telmera.selfinstall.ui.troubleshoot

sealed interface TroubleshootEvent {
    object OnStart : TroubleshootEvent
    object OnTryAgainPressed : TroubleshootEvent
    object OnInstallLaterPressed : TroubleshootEvent
    object OnInstallFailPressed : TroubleshootEvent
    object OnClosePressed : TroubleshootEvent
    data class OnContactSupportPressed(
        val url: String
    ) : TroubleshootEvent
}
