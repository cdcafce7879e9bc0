/*
 * Backs IAppPreferences with SharedPreferences, reading each value on access and writing
 * asynchronously through apply.
 */
package com.telmera.videoexperience.mavi

import android.content.SharedPreferences

class AppSharedPreferences(private val sharedPreferences: SharedPreferences) :
    IAppPreferences {

    override var version: String
        get() = sharedPreferences.getString("version", "2.26.0.2") ?: "2.26.0.2"
        set(version) {
            sharedPreferences.edit().putString("version", version).apply()
        }

    /**
     * Defaults to true until a value is stored.
     */
    override var isMaviCheckMandatory: Boolean
        get() = sharedPreferences.getBoolean(MAVI_CHECK, true)
        set(mandatory) {
            sharedPreferences.putBoolean(MAVI_CHECK, mandatory)
        }

    companion object {
        private const val VERSION = "version"
        private const val MAVI_CHECK = "mavi_check"
    }
}
