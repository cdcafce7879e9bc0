/*
 * These are the actions passed to onEvent. Only HowToUnassignPressed carries data, a URL.
 */
package com.telmera.selfinstall.ui.esnCheck

sealed interface EsnCheckEvent {
    object OnStart : EsnCheckEvent

    object TryAnotherDevice : EsnCheckEvent

    object DismissDialog : EsnCheckEvent

    data class HowToUnassignPressed(val url: String) : EsnCheckEvent
}
