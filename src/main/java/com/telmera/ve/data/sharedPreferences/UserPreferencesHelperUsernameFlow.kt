/*
 * Exposes the username as a Flow<String>: each collect call subscribes upstream through
 * UserPreferencesHelperUsernameCollector, so every preferences snapshot yields one name, empty
 * when unset.
 */
package com.telmera.ve.data.sharedPreferences

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserPreferencesHelperUsernameFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferencesHelper: UserPreferencesHelper
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(UserPreferencesHelperUsernameCollector(collector, userPreferencesHelper))
    }
}
