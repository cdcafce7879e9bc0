/*
 * Emits the isRevealAccount flag from each preferences snapshot to the wrapped collector, one
 * Boolean per snapshot.
 */
package com.telmera.ve.data.sharedPreferences

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class UserPreferencesHelperRevealAccountCollector(
    private val collector: FlowCollector<Boolean>,
    private val userPreferencesHelper: UserPreferencesHelper
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {

        // An unset flag counts as true, not false.
        val revealAccount = value[userPreferencesHelper.isRevealAccount] ?: true

        collector.emit(revealAccount)
    }
}
