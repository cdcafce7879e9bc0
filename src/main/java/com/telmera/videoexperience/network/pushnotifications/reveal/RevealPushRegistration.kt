/*
 * Both operations start from the push token stored in NotificationSharedPreferences and return
 * null without a request when it is missing. They then build the Retrofit API from the injected
 * IAuthRetrofit and send this device's Android ID. Each returns the HTTP status code as text on a
 * successful response, and null on an error response or any thrown exception.
 */
package com.telmera.videoexperience.network.pushnotifications.reveal

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.telmera.videoexperience.network.IAuthRetrofit
import com.telmera.videoexperience.network.pushnotifications.IPushRegistration
import com.telmera.videoexperience.notifications.NotificationSharedPreferences

/**
 * Reveal accounts register the device under its Android ID through the authenticated video API.
 */
class RevealPushRegistration(
    private val retrofitImpl: IAuthRetrofit,
    private val context: Context
) : IPushRegistration {

    /**
     * Returns null without a request when no push token has been stored; otherwise the HTTP status
     * of a successful call.
     */
    override suspend fun postDevicePushTokenRegistration(): String? {
        val token = getPushToken() ?: return null
        return try {
            val response = getApi().registerPushNotificationToken(
                RevealPushRegistrationRequest(deviceId = getDeviceId(), token = token)
            )
            // The status is returned as text, so a 200 response gives "200"; an error status such
            // as 401 gives null, the same as a missing token.
            if (response.isSuccessful) response.code().toString() else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The stored token is only a guard here: unregistering sends just the device ID, and the path
     * is skipped when no token was ever stored.
     */
    override suspend fun deleteDevicePushTokenRegistration(): String? {
        getPushToken() ?: return null
        return try {
            val response = getApi().unregisterPushNotificationToken(getDeviceId())
            if (response.isSuccessful) response.code().toString() else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Each call builds a new API instance from the authenticated Retrofit.
     */
    private fun getApi() = retrofitImpl.create(RevealPushNotificationAPI::class.java)

    private fun getPushToken() = NotificationSharedPreferences(context).getPushToken()

    @SuppressLint("HardwareIds")
    private fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
