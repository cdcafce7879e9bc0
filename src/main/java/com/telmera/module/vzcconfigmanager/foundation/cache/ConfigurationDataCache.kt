/*
 * Stores the configuration bytes as one Base64 string under a single key, so each save replaces
 * the previous one.
 */
package com.telmera.module.vzcconfigmanager.foundation.cache

import android.content.Context
import android.util.Base64
import com.telmera.module.vzcconfigmanager.definitions.PreferenceManager

/**
 * The cached configuration, stored Base64-encoded in the manager's preferences.
 */
class ConfigurationDataCache(
    private val name: String,
    private val context: Context,
    private val preferenceManager: PreferenceManager,
) : ConfigurationCacheProvider {

    override fun save(data: ByteArray) {
        // NO_WRAP keeps the string on one line; decoding uses the same flag.
        preferenceManager.put(KEY_CONFIGURATION, Base64.encodeToString(data, Base64.NO_WRAP))
    }

    /**
     * Null when nothing has been saved yet.
     */
    override fun get(): ByteArray? =
        preferenceManager.get(KEY_CONFIGURATION)?.let { Base64.decode(it, Base64.NO_WRAP) }

    private companion object {
        const val KEY_CONFIGURATION = "configuration"
    }
}
