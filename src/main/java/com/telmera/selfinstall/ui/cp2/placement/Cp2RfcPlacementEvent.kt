/*
 * Closed set of placement-screen events: next, back, and a learn-more URL.
 */
package com.telmera.selfinstall.ui.cp2.placement

sealed interface Cp2RfcPlacementEvent {
    object OnNext : Cp2RfcPlacementEvent

    object OnNavigationBack : Cp2RfcPlacementEvent

    data class OnLearnMore(val url:String) : Cp2RfcPlacementEvent
}
