/*
 * Contract for fetching the user's preferences from the network.
 */
package com.telmera.ve.network.userPreference

import com.telmera.ve.network.userPreference.model.UserPreferencesResponse

interface IUserPreferencesNetworkDataSource {
    suspend fun getUserPreferences(): UserPreferencesResponse?
}
