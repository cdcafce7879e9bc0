/*
 * Pairs fetched preferences with an optional error, such as an access denial.
 */
package com.telmera.ve.network.userPreference.model

import com.telmera.ve.model.UserPreferences

data class UserPreferencesResponse(
    val userPreferences: UserPreferences?,
    val t: Throwable? = null
)
