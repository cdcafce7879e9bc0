/*
 * Contract for reading user preferences and sending preferred classifications; both calls suspend
 * and may return null instead of a result.
 */
package com.telmera.ve.data.network.userPreference

import com.telmera.ve.data.model.PreferredClassifications
import com.telmera.ve.data.network.userPreference.model.UserPreferencesResponse
import okhttp3.ResponseBody

interface IUserPreferencesNetworkDataSource {
    suspend fun getUserPreferences(): UserPreferencesResponse?
    suspend fun postUserPreferencesClassifications(preferredClassifications: PreferredClassifications): ResponseBody?
}
