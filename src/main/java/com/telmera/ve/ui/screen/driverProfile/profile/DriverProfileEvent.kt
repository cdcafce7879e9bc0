/*
 * Events the driver-profile screen sends; a launch carries the driver id to load.
 */
package com.telmera.ve.ui.screen.driverProfile.profile

sealed interface DriverProfileEvent {
    data class OnScreenLaunch(val driverId: String) : DriverProfileEvent
}
