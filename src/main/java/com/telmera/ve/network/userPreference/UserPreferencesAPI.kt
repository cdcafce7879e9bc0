/*
 * Retrofit interface for the user-preferences calls; each method returns an unexecuted Call, which
 * the caller must run itself, as the network data source does with execute().
 */
package com.telmera.ve.network.userPreference

import com.telmera.ve.model.ClassificationsRequest
import com.telmera.ve.model.UserPreferences
import com.telmera.ve.network.userPreference.Endpoint.USER_PREFERENCES_CLASSIFICATIONS_ENDPOINT
import com.telmera.ve.network.userPreference.Endpoint.USER_PREFERENCES_ENDPOINT
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

interface UserPreferencesAPI {

    @GET(USER_PREFERENCES_ENDPOINT)
    fun getUserPreferences(
    ): Call<UserPreferences>

    /**
     * Joins both constants into /v1/userpreferences/classifications and sends the request body
     * with PATCH.
     */
    @PATCH("$USER_PREFERENCES_ENDPOINT$USER_PREFERENCES_CLASSIFICATIONS_ENDPOINT")
    fun postUserPreferencesClassifications(
        @Body preferredClassifications: ClassificationsRequest
    ): Call<Boolean>

}
