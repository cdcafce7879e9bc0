/*
 * Stores and reads Boolean, String and Int values in one private preferences file, keyed by the
 * names of Key entries. The file is looked up again through the getter on each access, and writes
 * use apply, which saves asynchronously.
 */
package com.telmera.selfinstall.util

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesUtil constructor(private var applicationContext: Context) {

    private val sharedPreferences: SharedPreferences
        get() =
            applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun putValue(
        key: Key,
        value: Boolean
    ) {
        sharedPreferences.edit().run {
            this.putBoolean(key.name, value)
            apply()
            apply()
        }
    }

    /**
     * A missing key reads as false unless another default is given.
     */
    fun getBoolean(key: Key, defaultValue: Boolean = false) =
        sharedPreferences.getBoolean(key.name, defaultValue)

    fun putValue(key: Key, value: String) {
        sharedPreferences.edit().run {
            this.putString(key.name, value)
            apply()
            apply()
        }
    }

    fun putValue(key: Key, value: Int) {
        sharedPreferences.edit().run {
            this.putInt(key.name, value)
            apply()
            apply()
        }
    }

    /**
     * A missing String reads as an empty string and a missing Int reads as -1, so a stored -1
     * cannot be told apart from an absent value.
     */
    fun getString(key: Key): String = sharedPreferences?.getString(key.name, "") ?: ""

    fun getInt(key: Key): Int = sharedPreferences?.getInt(key.name, -1) ?: -1

    /**
     * Removes every entry in the file, including keys written by anything other than this class.
     */
    fun clearPreferences() {
        sharedPreferences.edit().run {
            clear()
            apply()
            apply()
        }
    }

    /**
     * Entry names are the stored keys, so renaming an entry orphans values saved under the old
     * name.
     */
    enum class Key {
        PREF_DFC_GUIDE_COMPLETED,
        PREF_UI_TEST_ANIMATION_ENABLED,
        PREF_IS_PRO_INSTALL,
    }

    companion object {
        private const val NAME = "selfInstallPreferences"
    }
}
