/*
 * Forwards the stored full name from each preferences snapshot to the wrapped collector, one value
 * per snapshot.
 */
package com.telmera.ve.data.sharedPreferences

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class UserPreferencesHelperFullNameCollector(
    private val collector: FlowCollector<String>,
    private val userPreferencesHelper: UserPreferencesHelper
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {

        // A missing key emits an empty string, never null.
        val fullName = value[userPreferencesHelper.fullName] ?: ""

        collector.emit(fullName)
    }
}
