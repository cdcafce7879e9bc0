/*
 * Exposes the drivers sort setting as a non-null Flow: each collect call subscribes to the
 * upstream preferences and wraps the downstream collector in
 * UserPreferencesHelperDriverProfileDriversSortCollector, which emits one sort value per snapshot,
 * defaulting to Name.
 */
package com.telmera.ve.data.sharedPreferences

import androidx.datastore.preferences.core.Preferences

import com.telmera.ve.data.sharedPreferences.model.DriverProfileDriversSortEnum

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserPreferencesHelperDriverProfileDriversSortFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferencesHelper: UserPreferencesHelper
) : Flow<DriverProfileDriversSortEnum> {

    override suspend fun collect(collector: FlowCollector<DriverProfileDriversSortEnum>) {
        upstream.collect(
            UserPreferencesHelperDriverProfileDriversSortCollector(
                collector,
                userPreferencesHelper
            )
        )
    }
}
