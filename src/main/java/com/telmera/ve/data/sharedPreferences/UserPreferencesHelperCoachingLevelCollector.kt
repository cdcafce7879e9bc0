/*
 * Maps each preferences snapshot to a nullable PermissionType read from the stored coaching level,
 * emitting one value to the wrapped collector per snapshot.
 */
package com.telmera.ve.data.sharedPreferences

import androidx.datastore.preferences.core.Preferences

import com.telmera.ve.data.sharedPreferences.model.PermissionType

import kotlinx.coroutines.flow.FlowCollector

internal class UserPreferencesHelperCoachingLevelCollector(
    val collector: FlowCollector<PermissionType?>,
    private val userPreferencesHelper: UserPreferencesHelper
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {

        val coachingLevel = value[userPreferencesHelper.coachingLevel]

        collector.emit(
            when {
                // Absent or empty text emits null.
                coachingLevel.isNullOrEmpty() -> {
                    null
                }

                else -> {
                    // Text like "2" becomes valueOf(2); non-numeric text makes toInt throw.
                    PermissionType.valueOf(coachingLevel.toInt())
                }
            }
        )
    }
}
