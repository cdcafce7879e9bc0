package com.telmera.ve.sharedPreferences

import android.content.SharedPreferences
import com.google.gson.Gson
import com.telmera.ve.model.TriggerEventType
import com.telmera.ve.sharedPreferences.PreferenceHelper.set

/**
 * Helper class for managing shared preferences to store and retrieve trigger tag types.
 *
 * @property userSharedPreferencesHelper Helper class for accessing user-specific shared preferences.
 */
class TriggerTagTypesPreferencesHelper(
    userSharedPreferencesHelper: IUserSharedPreferencesHelper,
) {

    /**
     * Resolved once at construction; the helper keeps this instance.
     */
    private val sharedPreferences: SharedPreferences = userSharedPreferencesHelper.getUserSharedPreferences()

    /**
     * Retrieves the list of trigger tag types stored in the shared preferences.
     *
     * @return The list of trigger tag types.
     */
    fun getTriggerTagTypes(): List<TriggerEventType> {
        // The cache lives in the companion object, so it is shared by every instance for the life
        // of the process.
        listOfTriggerTagType?.let {
            return it
        } ?: run {
            // Without this check the empty default would reach Gson, which yields null for empty
            // input and would fail at toList().
            if (sharedPreferences.contains(PREFS_LIST_TRIGGER_TAG_TYPE)) {
                listOfTriggerTagType =
                    Gson().fromJson(
                        sharedPreferences.getString(
                            PREFS_LIST_TRIGGER_TAG_TYPE,
                            ""
                        ),
                        Array<TriggerEventType>::class.java
                    )
                        .toList()
                return listOfTriggerTagType!!
            }
            // Nothing stored: returns a new empty list and leaves the cache null, so the next call
            // checks the preferences again.
            return ArrayList()
        }
    }

    /**
     * Sets the list of trigger tag Types in the shared preferences.
     *
     * @param listTriggerTagGroup The list of trigger tag types to set.
     */
    fun setTriggerTagTypes(listTriggerTagGroup: List<TriggerEventType>) {
        // Updating the cache first means readers get the new list even before the asynchronous
        // write completes.
        listOfTriggerTagType = listTriggerTagGroup
        sharedPreferences[PREFS_LIST_TRIGGER_TAG_TYPE] = Gson().toJson(listTriggerTagGroup)
    }

    /**
     * Companion object containing constant values and cached data.
     */
    companion object {
        /**
         * Not synchronized, so concurrent set and get calls may see either the old or the new
         * list.
         */
        private var listOfTriggerTagType: List<TriggerEventType>? = null
        private const val PREFS_LIST_TRIGGER_TAG_TYPE = "prefs_trigger_tag_types"
    }
}
