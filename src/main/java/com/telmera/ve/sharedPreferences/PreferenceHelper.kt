package com.telmera.ve.sharedPreferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

/**
 * Helper class for managing shared preferences in Android applications.
 *
 * This class provides methods for accessing and manipulating shared preferences conveniently.
 * It abstracts away the boilerplate code typically required when working with shared preferences
 * in Android applications.
 */
object PreferenceHelper {

    /**
     * Retrieves custom shared preferences file from the given context.
     *
     * @param context The context.
     * @param name The name of the shared preferences file.
     * @return The shared preferences object.
     */
    fun customPrefs(context: Context, name: String): SharedPreferences {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * Performs an edit operation on the shared preferences.
     *
     * @receiver The shared preferences object.
     * @param operation The edit operation to perform.
     */
    @SuppressLint("CommitPrefEdits")
    private inline fun SharedPreferences.edit(operation: SharedPreferences.Editor.() -> Unit) {
        // apply() writes asynchronously, so a read straight after a set sees the in-memory value
        // but the disk write may not have finished.
        edit().apply {
            operation()
            apply()
        }
    }

    /**
     * Sets a value in the shared preferences.
     *
     * @receiver The shared preferences object.
     * @param key The key of the value to set.
     * @param value The value to set.
     */
    operator fun SharedPreferences.set(key: String, value: Any) {
        // Only String, Int, Boolean, Float and Long are stored; any other type, including lists,
        // throws, so callers serialize complex values first (for example to JSON).
        when (value) {
            is String -> edit { putString(key, value) }
            is Int -> edit { putInt(key, value) }
            is Boolean -> edit { putBoolean(key, value) }
            is Float -> edit { putFloat(key, value) }
            is Long -> edit { putLong(key, value) }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    /**
     * Retrieves a value from the shared preferences.
     *
     * @param T The type of the value.
     * @receiver The shared preferences object.
     * @param key The key of the value to retrieve.
     * @param defaultValue The default value to return if the key is not found.
     * @return The retrieved value.
     */
    inline operator fun <reified T> SharedPreferences.get(key: String, defaultValue: T? = null): T? {
        // When the key is missing, a null default becomes -1 for Int, Float and Long and false for
        // Boolean, so a missing number cannot be told apart from a stored -1. String keeps null.
        // Unsupported types throw.
        return when (T::class) {
            String::class -> getString(key, defaultValue as? String) as T?
            Int::class -> getInt(key, defaultValue as? Int ?: -1) as T?
            Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: false) as T?
            Float::class -> getFloat(key, defaultValue as? Float ?: -1f) as T?
            Long::class -> getLong(key, defaultValue as? Long ?: -1L) as T?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }
}
