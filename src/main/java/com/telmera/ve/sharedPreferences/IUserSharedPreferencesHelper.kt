package com.telmera.ve.sharedPreferences

import android.content.SharedPreferences

/**
 * Interface for accessing the user shared preferences.
 *
 * This interface provides a method to retrieve the SharedPreferences instance
 * that holds the user's preferences.
 */
interface IUserSharedPreferencesHelper {
    /**
     * Retrieves the SharedPreferences instance for the user.
     *
     * @return The SharedPreferences instance for the user.
     */
    fun getUserSharedPreferences(): SharedPreferences
}
