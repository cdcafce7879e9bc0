package com.telmera.module.vzcconfigmanager.definitions

import android.content.Context
import android.content.SharedPreferences

/**
 * String values (the etag, the cached configuration) kept per app id and environment in [name].
 */
class PreferenceManager(name: String, context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Null when the key has never been written.
     */
    fun get(key: String): String? = preferences.getString(key, null)

    fun put(key: String, value: String) {
        // apply writes to disk in the background, while the new value can be read at once from
        // memory.
        preferences.edit().putString(key, value).apply()
    }
}
