/*
 * Keeps a list of trigger event types as one JSON string in the shared DataStore. A companion
 * cache shared by all instances is filled only by setTriggerTagTypes. Until then, every read
 * decodes from storage.
 */
package com.telmera.ve.data.sharedPreferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.telmera.ve.data.model.TriggerEventType

import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class TriggerTagTypesPreferencesHelper(sharedPreferencesHelper: SharedPreferencesHelper) {

    private val dataStore: DataStore<Preferences> = sharedPreferencesHelper.dataStore
    val triggerTagTypes: Preferences.Key<String> = stringPreferencesKey("prefs_trigger_tag_types")

    /**
     * Stored JSON with extra keys still decodes.
     */
    private val jsonParser = Json { ignoreUnknownKeys = true }

    suspend fun getTriggerTagTypes(): List<TriggerEventType> {
        listOfTriggerTagType?.let {
            return it
        }
        val preferences = dataStore.data.first()

        // A missing key gives an empty list, not an error.
        return if (preferences[triggerTagTypes] != null) {
            jsonParser.decodeFromString(preferences[triggerTagTypes]!!)
        } else {
            arrayListOf()
        }
    }

    suspend fun setTriggerTagTypes(listTriggerTagGroup: List<TriggerEventType>) {
        // The cache is set before the write, so it holds the new list even if the edit then fails.
        listOfTriggerTagType = listTriggerTagGroup
        dataStore.edit { preferences ->
            preferences[triggerTagTypes] = jsonParser.encodeToString(listTriggerTagGroup)
        }
    }

    companion object {
        private var listOfTriggerTagType: List<TriggerEventType>? = null
    }
}
