/*
 * Turns the Retrofit preferences service into nullable results. Each call creates a fresh
 * UserPreferencesAPI from the injected client. Failures while creating the service or sending the
 * request are printed and become null. A second try block guards reading the reply.
 */
package com.telmera.ve.data.network.userPreference

import com.telmera.ve.data.model.ClassificationsRequest
import com.telmera.ve.data.model.PreferredClassifications
import com.telmera.ve.data.model.UserPreferences
import com.telmera.ve.data.network.ForbiddenException
import com.telmera.ve.data.network.IRetrofitClient
import com.telmera.ve.data.network.UnauthorizedException
import com.telmera.ve.data.network.userPreference.model.UserPreferencesResponse
import okhttp3.ResponseBody
import retrofit2.Response

class UserPreferencesNetworkDataSource(
    private val retrofitClient: IRetrofitClient
) : IUserPreferencesNetworkDataSource {

    override suspend fun getUserPreferences(): UserPreferencesResponse? {
        var response: Response<UserPreferences>
        try {
            val userPreferencesAPI = retrofitClient.create(UserPreferencesAPI::class.java)
            response = userPreferencesAPI.getUserPreferences()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return try {
            if (response.isSuccessful && response.body() != null) {
                UserPreferencesResponse(response.body())
            } else when (response.code()) {
                401 -> UserPreferencesResponse(null, UnauthorizedException())
                403 -> UserPreferencesResponse(null, ForbiddenException())
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun postUserPreferencesClassifications(preferredClassifications: PreferredClassifications): ResponseBody? {
        var response: Response<ResponseBody>
        try {
            val plannedEventsAPI = retrofitClient.create(UserPreferencesAPI::class.java)
            val classificationsRequest = ClassificationsRequest(preferredClassifications = preferredClassifications)
            response = plannedEventsAPI.postUserPreferencesClassifications(classificationsRequest)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return try {
            // Only the success flag is checked, so a successful reply whose body is null also
            // yields null, the same as any error status.
            if (response.isSuccessful) {
                response.body()
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
