/*
 * Gives other helpers one Preferences DataStore, reached through the given context. On first
 * access it imports an older shared preferences file before serving reads and writes.
 */
package com.telmera.ve.data.sharedPreferences

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The same string names both the DataStore file and the shared preferences file imported into it.
 */
private const val PREF_USER_PREFERENCES_FILE = "com.telmera.ve.filter_user_preferences_file"

class SharedPreferencesHelper(val context: Context) {

    // Preferences DataStore that migrates the old shared preferences file of the same name
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = PREF_USER_PREFERENCES_FILE,
        produceMigrations = {
            listOf(SharedPreferencesMigration(it, PREF_USER_PREFERENCES_FILE))
        }
    )

    /**
     * Each read resolves the delegate-created store for the held context.
     */
    val dataStore: DataStore<Preferences>
        get() = context.dataStore

}
