/*
 * Screen events: a launch that starts loading, and each search-text edit.
 */
package com.telmera.ve.ui.screen.vodVehicleSelection

sealed interface VODVehicleSelectionEvent {

    object OnScreenLaunch : VODVehicleSelectionEvent

    data class OnSearchTextChange(val text: String) : VODVehicleSelectionEvent
}
