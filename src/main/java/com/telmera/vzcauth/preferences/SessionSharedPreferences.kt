/*
 * Keeps session data (login flag, tokens, username, password, client id, domain, app version and
 * id) in EncryptedSharedPreferences. Entry names are encrypted with AES256-SIV and values with
 * AES256-GCM, under a master key from MasterKeys. Building an instance opens or creates the
 * encrypted file, then empties a separate plaintext preferences file if it holds anything. String
 * getters return "" when a key is absent, except client id and domain, which return null. clear()
 * blanks the tokens and credentials but keeps app version, app id, client id and domain.
 */
package com.telmera.vzcauth.preferences

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import timber.log.Timber

class SessionSharedPreferences constructor(val context: Context) : SessionPreferenceProvider {
    /**
     * MasterKeys.getOrCreate reuses the same keystore alias on every call, so values written in
     * earlier runs stay decryptable. This initializer runs before the init block below because
     * Kotlin runs initializers in declaration order.
     */
    private val encryptedPrefs: SharedPreferences = EncryptedSharedPreferences.create(
        ENCRYPTED_PREFS_KEY,
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    /**
     * Runs on every construction, after encryptedPrefs is ready.
     */
    init {
        cleanLegacyPrefsIfPresent(context)
    }

    override fun getLoggedIn(): Boolean {
        return encryptedPrefs.getBoolean(KEY_LOGGED_IN, false)
    }

    override fun setLoggedIn(value: Boolean) {
        encryptedPrefs.edit().apply {
            putBoolean(KEY_LOGGED_IN, value)
            apply()
        }
    }

    override fun getAppVersion(): String {
        // Returns "" rather than null when unset, so callers cannot tell an unset value from a
        // stored empty one.
        return encryptedPrefs.getString(KEY_APP_VERSION, EMPTY_STRING) ?: EMPTY_STRING
    }

    override fun setAppVersion(value: String) {
        encryptedPrefs.edit().apply {
            putString(KEY_APP_VERSION, value)
            apply()
        }
    }

    override fun getAppId(): String {
        return encryptedPrefs.getString(KEY_APP_ID, EMPTY_STRING) ?: EMPTY_STRING
    }

    override fun setAppId(value: String) {
        encryptedPrefs.edit().apply {
            putString(KEY_APP_ID, value)
            apply()
        }
    }

    override fun getSessionToken(): String {
        return encryptedPrefs.getString(KEY_SESSION_TOKEN, EMPTY_STRING) ?: EMPTY_STRING
    }

    override fun setSessionToken(value: String) {
        encryptedPrefs.edit().apply {
            putString(KEY_SESSION_TOKEN, value)
            apply()
        }
    }

    override fun getRefreshToken(): String {
        return encryptedPrefs.getString(KEY_REFRESH_TOKEN, EMPTY_STRING) ?: EMPTY_STRING
    }

    /**
     * Passing null to putString removes the key, after which getRefreshToken returns "".
     */
    override fun setRefreshToken(value: String?) {
        encryptedPrefs.edit().apply {
            putString(KEY_REFRESH_TOKEN, value)
            apply()
        }
    }

    override fun getUsername(): String {
        return encryptedPrefs.getString(KEY_ENCRYPTED_USERNAME, EMPTY_STRING) ?: EMPTY_STRING
    }

    override fun setUsername(value: String) {
        encryptedPrefs.edit().apply {
            putString(KEY_ENCRYPTED_USERNAME, value)
            apply()
        }
    }

    override fun getPassword(): String {
        return encryptedPrefs.getString(KEY_ENCRYPTED_PASSWORD, EMPTY_STRING) ?: EMPTY_STRING
    }

    override fun setPassword(value: String) {
        encryptedPrefs.edit().apply {
            putString(KEY_ENCRYPTED_PASSWORD, value)
            apply()
        }
    }

    /**
     * Unlike the other string getters, this returns null when unset.
     */
    override fun getClientId(): String? {
        return encryptedPrefs.getString(KEY_CLIENT_ID, null)
    }

    override fun setClientId(value: String?) {
        encryptedPrefs.edit().apply {
            putString(KEY_CLIENT_ID, value)
            apply()
        }
    }

    override fun getDomain(): String? {
        return encryptedPrefs.getString(KEY_DOMAIN, null)
    }

    override fun setDomain(value: String?) {
        encryptedPrefs.edit().apply {
            putString(KEY_DOMAIN, value)
            apply()
        }
    }

    /**
     * All blanking writes go through one editor, so they become visible together on apply(). A
     * SecurityException from the encrypted store is logged through its cause and not rethrown.
     */
    override fun clear() {
        try {
            encryptedPrefs.edit().apply {
                putString(KEY_SESSION_TOKEN, EMPTY_STRING)
                putString(KEY_REFRESH_TOKEN, EMPTY_STRING)
                putString(KEY_ENCRYPTED_USERNAME, EMPTY_STRING)
                putString(KEY_ENCRYPTED_PASSWORD, EMPTY_STRING)
                putString(KEY_LOGGED_IN, EMPTY_STRING)
                apply()
            }
        } catch (e: SecurityException) {
            Timber.w(e.cause)
        }
    }

    // Clears the unencrypted legacy session preferences if any are stored.
    private fun cleanLegacyPrefsIfPresent(context: Context) {
        val legacyPrefs = context.getSharedPreferences(LEGACY_PREFS_KEY, Context.MODE_PRIVATE)
        // Checks for any entries first, so nothing is written when the legacy file is already
        // empty.
        if (legacyPrefs.all.isNotEmpty()) {
            legacyPrefs.edit().clear().apply()
        }
    }

    /**
     * ENCRYPTED_PREFS_KEY and LEGACY_PREFS_KEY are file names; the KEY_ constants are entry names
     * inside the encrypted file.
     */
    companion object {
        private const val EMPTY_STRING = ""
        private const val KEY_APP_VERSION = "keyAppVersion"
        private const val KEY_APP_ID = "keyAppID"
        private const val KEY_SESSION_TOKEN = "keySessionToken"
        private const val KEY_REFRESH_TOKEN = "keyRefreshToken"
        private const val KEY_LOGGED_IN = "keyLoggedIn"
        private const val KEY_ENCRYPTED_PASSWORD = "keyEncryptedPassword"
        private const val KEY_ENCRYPTED_USERNAME = "keyEncryptedUsername"
        private const val KEY_CLIENT_ID = "keyEncryptedClientId"
        private const val KEY_DOMAIN = "keyEncryptedDomain"
        private const val ENCRYPTED_PREFS_KEY = "keyEncryptedSessionPreferences"
        private const val LEGACY_PREFS_KEY = "keySessionPreferences"
    }
}
