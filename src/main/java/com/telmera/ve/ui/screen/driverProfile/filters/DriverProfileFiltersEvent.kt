/*
 * Events the driver profile filters screen sends to its view model: screen launch, a drivers sort
 * being picked, and filters being applied.
 */
package com.telmera.ve.ui.screen.driverProfile.filters

import com.telmera.ve.data.sharedPreferences.model.DriverProfileDriversSortEnum

sealed interface DriverProfileFiltersEvent {
    data class OnDriversSortSelected(val sortEnum: DriverProfileDriversSortEnum) :
        DriverProfileFiltersEvent

    data object OnFiltersUpdated : DriverProfileFiltersEvent

    data object OnScreenLaunch : DriverProfileFiltersEvent
}
