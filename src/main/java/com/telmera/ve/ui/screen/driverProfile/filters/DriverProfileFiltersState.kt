/*
 * Holds the filters screen state. driversSort is the sort being picked and driversSortStored is
 * the saved one. The apply button is enabled only when the two differ.
 */
package com.telmera.ve.ui.screen.driverProfile.filters

import com.telmera.ve.data.sharedPreferences.model.DriverProfileDriversSortEnum

data class DriverProfileFiltersState(
    val groupsNumberSelected: Int? = null,
    val isRevealAccount: Boolean = true,
    val driversSort: DriverProfileDriversSortEnum = DriverProfileDriversSortEnum.Name,
    val driversSortStored: DriverProfileDriversSortEnum = DriverProfileDriversSortEnum.Name,
    val buttonApplyEnabled: Boolean = false
)
