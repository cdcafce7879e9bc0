/*
 * Fetches user preferences through Retrofit and turns the HTTP result into a
 * UserPreferencesResponse, or into null. A 403 is the only failure reported as an error value, and
 * every other failure becomes null.
 */
package com.telmera.ve.network.userPreference

import com.telmera.ve.customExceptions.UnAuthorisedSystemAccess
import com.telmera.ve.model.UserPreferences
import com.telmera.ve.network.IRetrofitClient
import com.telmera.ve.network.userPreference.model.UserPreferencesResponse
import retrofit2.Response
import java.net.HttpURLConnection

class UserPreferencesNetworkDataSource(
    private val retrofitClient: IRetrofitClient
) : IUserPreferencesNetworkDataSource {

    override suspend fun getUserPreferences(): UserPreferencesResponse? {
        var response: UserPreferencesResponse? = null
        try {
            // execute() runs the request synchronously on the calling thread, so network errors
            // arrive as exceptions caught below.
            val apiResponse: Response<UserPreferences> =
                retrofitClient.create(UserPreferencesAPI::class.java).getUserPreferences().execute()

            response = if (apiResponse.isSuccessful && apiResponse.body() != null) {
                UserPreferencesResponse(apiResponse.body())
            } else if (apiResponse.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                UserPreferencesResponse(null, UnAuthorisedSystemAccess(apiResponse.code()))
            } else {
                // Covers other error codes and a successful reply with an empty body.
                null
            }
        } catch (e: Exception) {
            // The exception is only logged, so response keeps its null start value.
            e.printStackTrace()
        }
        return response
    }
}
