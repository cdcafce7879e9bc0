/*
 * Exposes the full name as a Flow<String>: each collect call subscribes upstream through
 * UserPreferencesHelperFullNameCollector, so every preferences snapshot yields one name, empty
 * when unset.
 */
package com.telmera.ve.data.sharedPreferences

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserPreferencesHelperFullNameFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferencesHelper: UserPreferencesHelper
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(UserPreferencesHelperFullNameCollector(collector, userPreferencesHelper))
    }
}
