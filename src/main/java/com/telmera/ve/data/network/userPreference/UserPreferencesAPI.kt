/*
 * Retrofit service for the user preferences endpoints, built at runtime through
 * retrofitClient.create. Both methods return the raw Response, so a non-2xx reply comes back as a
 * value with a status code instead of being thrown.
 */
package com.telmera.ve.data.network.userPreference

import com.telmera.ve.data.model.ClassificationsRequest
import com.telmera.ve.data.model.UserPreferences
import com.telmera.ve.data.network.userPreference.Endpoint.USER_PREFERENCES_CLASSIFICATIONS_ENDPOINT
import com.telmera.ve.data.network.userPreference.Endpoint.USER_PREFERENCES_ENDPOINT
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

internal interface UserPreferencesAPI {
    @GET(USER_PREFERENCES_ENDPOINT)
    suspend fun getUserPreferences(): Response<UserPreferences>

    /**
     * Although named post, this sends an HTTP PATCH to the combined path
     * /v1/userpreferences/classifications.
     */
    @PATCH(USER_PREFERENCES_ENDPOINT + USER_PREFERENCES_CLASSIFICATIONS_ENDPOINT)
    suspend fun postUserPreferencesClassifications(@Body preferredClassifications: ClassificationsRequest): Response<ResponseBody>
}
