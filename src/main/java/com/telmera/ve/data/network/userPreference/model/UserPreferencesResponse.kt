/*
 * Pairs fetched user preferences with an optional error; either may be null.
 */
package com.telmera.ve.data.network.userPreference.model

import com.telmera.ve.data.model.UserPreferences

data class UserPreferencesResponse(
    val userPreferences: UserPreferences?,
    val t: Throwable? = null
)
