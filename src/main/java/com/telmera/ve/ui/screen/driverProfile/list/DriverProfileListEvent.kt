package com.telmera.ve.ui.screen.driverProfile.list

/** Screen start loads the drivers; the search text filters the loaded list. */
sealed interface DriverProfileListEvent {
    /**
     * Carries the whole search text, not the change just typed.
     */
    data class OnSearchTextChange(val text: String) : DriverProfileListEvent

    data object OnScreenLaunch : DriverProfileListEvent
}
