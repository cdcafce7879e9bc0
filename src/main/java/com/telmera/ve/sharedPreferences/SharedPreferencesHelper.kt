package com.telmera.ve.sharedPreferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Helper class for managing shared preferences.
 *
 * @property context The context in which the shared preferences are accessed.
 * @constructor Creates an instance of SharedPreferencesHelper with the provided context.
 */
class SharedPreferencesHelper(val context: Context) : IUserSharedPreferencesHelper {

    /**
     * Retrieves the shared preferences for the user.
     *
     * @return The shared preferences for the user.
     */
    override fun getUserSharedPreferences(): SharedPreferences {
        // Same file name as the one VideoFleetResourceHelper reads, so both see the same
        // preferences.
        return context.getSharedPreferences("com.telmera.ve.filter_user_preferences_file",
            Context.MODE_PRIVATE)
    }
}
