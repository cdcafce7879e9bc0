/*
 * Supplies default values for event queries: the classification codes to ask for, and a start
 * timestamp taken from the stored data plan date or, failing that, a generated past timestamp. The
 * companion holds the page size and the integer classification codes, and maps codes back to
 * detail-view classification objects.
 */
package com.telmera.ve.network.eventList

import android.content.Context
import android.content.SharedPreferences

import com.telmera.ve.compose.domain.videoDetail.model.EventClassificationForDetailView
import com.telmera.ve.sharedPreferences.PreferenceHelper
import com.telmera.ve.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.ui.utils.generateTimeStampForThePast

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EventQueryRequestHelper : KoinComponent {
    /**
     * Base set of four severity codes, without the requested code.
     */
    internal fun getDefaultClassifications(): Array<Int> {
        return arrayOf(
            QUERY_MODERATE,
            QUERY_MAJOR,
            QUERY_CRITICAL,
            QUERY_MINOR
        )
    }

    /**
     * With VOD permission the list gains QUERY_REQUESTED, giving five codes in order: 1, 2, 3, 4,
     * 247.
     */
    fun getDefaultClassifications(userPreferences: UserPreferencesHelper): Array<Int> {
        val defaultClassificationList: MutableList<Int> = getDefaultClassifications().toMutableList()
        if (userPreferences.hasVodPermission) {
            defaultClassificationList.add(QUERY_REQUESTED)
        }
        return defaultClassificationList.toTypedArray()
    }

    fun getTheLatterOfDataPlanDateAndDefaultDate(): String {
        // If the Context cannot be injected or the preferences file cannot be opened, the
        // generated past timestamp is returned instead.
        val preferences: SharedPreferences = try {
            val context: Context by inject()
            PreferenceHelper.customPrefs(
                context,
                "com.telmera.ve.filter_user_preferences_file"
            )
        } catch (e: Exception) {
            return generateTimeStampForThePast()
        }
        val termsAndConditionsTimeStamp: String = UserPreferencesHelper(preferences).getDataPlanDateUTCString()

        // An empty stored date string is treated as no date.
        return if (termsAndConditionsTimeStamp.isEmpty()) {
            generateTimeStampForThePast()
        } else {
            termsAndConditionsTimeStamp
        }
    }

    companion object {
        const val DEFAULT_EVENT_PAGE_SIZE: Int = 30

        const val QUERY_MODERATE: Int = 1
        const val QUERY_MAJOR: Int = 2
        const val QUERY_CRITICAL: Int = 3
        const val QUERY_MINOR: Int = 4
        const val QUERY_REQUESTED: Int = 247

        /**
         * Unknown codes map to Invalid rather than throwing.
         */
        fun getEventClassificationFromInt(id: Int): EventClassificationForDetailView {
            return when (id) {
                QUERY_MODERATE -> EventClassificationForDetailView.Moderate()
                QUERY_MAJOR -> EventClassificationForDetailView.Major()
                QUERY_CRITICAL -> EventClassificationForDetailView.Critical()
                QUERY_MINOR -> EventClassificationForDetailView.Minor()
                QUERY_REQUESTED -> EventClassificationForDetailView.Requested()
                else -> EventClassificationForDetailView.Invalid()
            }
        }
    }
}
