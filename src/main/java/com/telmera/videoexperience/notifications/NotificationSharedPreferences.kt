/*
 * Stores the latest push token in a private preferences file and reads it back. The setter writes
 * through apply.
 */
package com.telmera.videoexperience.notifications

import android.content.Context
import android.content.SharedPreferences

class NotificationSharedPreferences(context: Context) {

    private val prefs: SharedPreferences

    init {
        prefs = context.getSharedPreferences("com.telmera.videoexperience.pushToken", Context.MODE_PRIVATE)
    }

    fun setPushToken(token: String) {
        with(prefs.edit()) {
            putString("com.telmera.videoexperience.pushToken.key", token)
            apply()
        }
    }

    /**
     * Returns null until setPushToken has stored a token.
     */
    fun getPushToken(): String? = prefs.getString("com.telmera.videoexperience.pushToken.key", null)
}
