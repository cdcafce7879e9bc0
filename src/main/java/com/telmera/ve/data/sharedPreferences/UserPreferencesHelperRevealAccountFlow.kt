/*
 * Exposes the reveal-account flag as a Flow<Boolean>: each collect call subscribes upstream
 * through UserPreferencesHelperRevealAccountCollector, so every preferences snapshot yields one
 * flag, true when unset.
 */
package com.telmera.ve.data.sharedPreferences

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserPreferencesHelperRevealAccountFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferencesHelper: UserPreferencesHelper
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(UserPreferencesHelperRevealAccountCollector(collector, userPreferencesHelper))
    }
}
