/*
 * Registers or removes this device's stored push token with Fleet, reading the token from
 * notification preferences and the application id from string resources on each call, and
 * returning only the status field of the response.
 */
package com.telmera.videoexperience.network.pushnotifications.fleet

import android.content.Context
import com.telmera.videoexperience.R
import com.telmera.videoexperience.network.pushnotifications.IPushRegistration
import com.telmera.videoexperience.notifications.NotificationSharedPreferences
import com.telmera.vzcauth.AuthHelper

class FleetPushRegistration(
    private val authHelper: AuthHelper,
    private var context: Context
) : IPushRegistration {
    override suspend fun postDevicePushTokenRegistration(): String? {
        // If no token is stored, this returns null and no request is made.
        val token = getPushToken() ?: return null
        return FleetPndRequest.send(authHelper, PndRequestMethod.ADD_METHOD, token, context.getString(R.string.PND_APPLICATION_ID))?.status
    }

    override suspend fun deleteDevicePushTokenRegistration(): String? {
        val token = getPushToken() ?: return null
        return FleetPndRequest.send(authHelper, PndRequestMethod.REMOVE_METHOD, token, context.getString(R.string.PND_APPLICATION_ID))?.status
    }

    /**
     * A new preferences wrapper is created for every read.
     */
    private fun getPushToken() = NotificationSharedPreferences(context).getPushToken()
}
