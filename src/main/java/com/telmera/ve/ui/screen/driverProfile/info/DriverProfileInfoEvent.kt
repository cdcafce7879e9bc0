/*
 * Screen events, handled by DriverProfileInfoViewModel.onEvent.
 */
package com.telmera.ve.ui.screen.driverProfile.info

sealed interface DriverProfileInfoEvent {
    /**
     * Replaces state with loading for this driverId, then fetches the driver.
     */
    data class OnScreenLaunch(val driverId: String) : DriverProfileInfoEvent
}
