/*
 * Maps event classifications between the numeric codes used in event queries and the app's types:
 * the preference flags object, a permission-aware default list and the detail-view classification.
 * The requested code 247 joins a query list only when the user has VOD permission.
 */
package com.telmera.ve.data.network.eventList

import com.telmera.ve.data.model.PreferredClassifications
import com.telmera.ve.data.model.videoDetail.EventClassificationForDetailView
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper

object EventQueryRequestHelper {
    const val DEFAULT_EVENT_PAGE_SIZE = 30

    const val QUERY_CRITICAL = 3
    const val QUERY_MAJOR = 2
    const val QUERY_MINOR = 4
    const val QUERY_MODERATE = 1
    const val QUERY_REQUESTED = 247

    /**
     * Base set of the four severity codes without the requested code; the public overload of the
     * same name extends it.
     */
    private fun getDefaultClassifications(): Array<Int> =
        arrayOf(
            QUERY_MODERATE,
            QUERY_MAJOR,
            QUERY_CRITICAL,
            QUERY_MINOR
        )

    /**
     * The function suspends because the permission is read from preferences. With permission the
     * result is [1, 2, 3, 4, 247]; without it, [1, 2, 3, 4].
     */
    suspend fun getDefaultClassifications(userPreferences: UserPreferencesHelper): Array<Int> {
        val eventClassifications: MutableList<Int> = getDefaultClassifications().toMutableList()
        if (userPreferences.getHasVodPermission()) {
            eventClassifications.add(QUERY_REQUESTED)
        }
        return eventClassifications.toTypedArray()
    }

    fun fromPreferredClassificationsToArray(
        hasVODPermission: Boolean,
        preferredClassifications: PreferredClassifications
    ): Array<Int> {
        // this is a list of enabled values
        val eventClassifications: MutableList<Int> = arrayListOf()

        // Each enabled flag adds its code in a fixed order, so collision plus lowRisk gives [3,
        // 4], or [3, 4, 247] with VOD permission. All flags off and no permission gives an empty
        // array.
        if (preferredClassifications.collision) {
            eventClassifications.add(QUERY_CRITICAL)
        }
        if (preferredClassifications.dangerous) {
            eventClassifications.add(QUERY_MAJOR)
        }

        if (preferredClassifications.lowRisk) {
            eventClassifications.add(QUERY_MINOR)
        }

        if (preferredClassifications.harshDriving) {
            eventClassifications.add(QUERY_MODERATE)
        }

        if (hasVODPermission) {
            eventClassifications.add(QUERY_REQUESTED)
        }

        return eventClassifications.toTypedArray()
    }

    fun fromArrayToPreferredClassification(array: Array<Int>): PreferredClassifications {
        // this is a list of enabled values
        val classifications = PreferredClassifications()
        // The method starts from the PreferredClassifications defaults and only clears flags whose
        // codes are missing, so no flag is ever set to true and 247 is ignored. For example, [3,
        // 1] sets dangerous and lowRisk to false.
        if (!array.contains(QUERY_MODERATE)) {
            classifications.harshDriving = false
        }
        if (!array.contains(QUERY_MAJOR)) {
            classifications.dangerous = false
        }
        if (!array.contains(QUERY_CRITICAL)) {
            classifications.collision = false
        }
        if (!array.contains(QUERY_MINOR)) {
            classifications.lowRisk = false
        }
        return classifications
    }

    fun getEventClassificationFromInt(id: Int): EventClassificationForDetailView =
        when (id) {
            QUERY_CRITICAL -> EventClassificationForDetailView.Critical()
            QUERY_MAJOR -> EventClassificationForDetailView.Major()
            QUERY_MODERATE -> EventClassificationForDetailView.Moderate()
            QUERY_MINOR -> EventClassificationForDetailView.Minor()
            QUERY_REQUESTED -> EventClassificationForDetailView.Requested()
            else -> EventClassificationForDetailView.Invalid()
        }
}
