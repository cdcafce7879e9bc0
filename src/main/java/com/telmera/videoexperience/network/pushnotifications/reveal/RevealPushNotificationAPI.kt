/*
 * Retrofit calls that register a device's push token and later remove it by device ID; both
 * suspend and return the raw response.
 */
package com.telmera.videoexperience.network.pushnotifications.reveal

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

const val DEVICE_REGISTRATION_ENDPOINT = "/v1/mobile"

interface RevealPushNotificationAPI {

    @POST("$DEVICE_REGISTRATION_ENDPOINT/register")
    suspend fun registerPushNotificationToken(@Body pushTokenRegistrationRequest: RevealPushRegistrationRequest): Response<ResponseBody>

    /**
     * Removal names the device only through the path segment and sends no body.
     */
    @DELETE("$DEVICE_REGISTRATION_ENDPOINT/register/{deviceId}")
    suspend fun unregisterPushNotificationToken(@Path("deviceId") deviceId: String): Response<ResponseBody>
}
