/*
 * Maps each preferences snapshot to one DriverProfileDriversSortEnum from the stored
 * driverProfileDriversSort text, so downstream always gets a non-null sort order.
 */
package com.telmera.ve.data.sharedPreferences

import androidx.datastore.preferences.core.Preferences

import com.telmera.ve.data.sharedPreferences.model.DriverProfileDriversSortEnum

import kotlinx.coroutines.flow.FlowCollector

internal class UserPreferencesHelperDriverProfileDriversSortCollector(
    private val collector: FlowCollector<DriverProfileDriversSortEnum>,
    private val userPreferencesHelper: UserPreferencesHelper
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {

        val coachingLevel = value[userPreferencesHelper.driverProfileDriversSort]

        collector.emit(
            when {
                // Absent or empty text falls back to sorting by Name.
                coachingLevel.isNullOrEmpty() -> {
                    DriverProfileDriversSortEnum.Name
                }

                else -> {
                    // The stored text must match a constant name exactly.
                    DriverProfileDriversSortEnum.valueOf(coachingLevel)
                }
            }
        )
    }
}
