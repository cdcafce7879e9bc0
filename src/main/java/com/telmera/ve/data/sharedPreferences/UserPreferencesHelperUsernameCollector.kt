/*
 * Forwards the stored userName from each preferences snapshot to the wrapped collector, one value
 * per snapshot.
 */
package com.telmera.ve.data.sharedPreferences

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class UserPreferencesHelperUsernameCollector(
    private val collector: FlowCollector<String>,
    private val userPreferencesHelper: UserPreferencesHelper
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {

        // A missing key emits an empty string, never null.
        val userName = value[userPreferencesHelper.userName] ?: ""

        collector.emit(userName)
    }
}
