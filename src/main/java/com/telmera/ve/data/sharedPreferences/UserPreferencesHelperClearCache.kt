/*
 * Wipes every key from the mutable preferences passed in, leaving them empty.
 */
package com.telmera.ve.data.sharedPreferences

import androidx.datastore.preferences.core.MutablePreferences

internal class UserPreferencesHelperClearCache {
    suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences.clear()
    }
}
