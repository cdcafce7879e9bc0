/*
 * Exposes the coaching level as a Flow: each collect call subscribes upstream through a
 * UserPreferencesHelperCoachingLevelCollector, which maps every preferences snapshot to one
 * nullable PermissionType.
 */
package com.telmera.ve.data.sharedPreferences

import androidx.datastore.preferences.core.Preferences

import com.telmera.ve.data.sharedPreferences.model.PermissionType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserPreferencesHelperCoachingLevelFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferencesHelper: UserPreferencesHelper
) : Flow<PermissionType?> {

    override suspend fun collect(collector: FlowCollector<PermissionType?>) {
        upstream.collect(UserPreferencesHelperCoachingLevelCollector(collector, userPreferencesHelper))
    }
}
