/*
 * Stateless helpers that turn raw event data into values for an event detail view. Integer
 * classification ids map either to a severity model object or to a string resource id. Expiry days
 * become a localized message through a Context, tracking points become the most frequent posted
 * speed limit in the chosen unit, and tags become the strings sent with feedback.
 */
package com.telmera.ve.compose.domain.videoDetail

import android.content.Context
import com.telmera.ve.R
import com.telmera.ve.compose.domain.videoDetail.model.EventClassificationForDetailView
import com.telmera.ve.compose.domain.videoDetail.model.EventGenerationTypeEnum
import com.telmera.ve.compose.domain.videoDetail.model.SpeedUnit
import com.telmera.ve.compose.domain.videoDetail.model.TagEventEnum
import com.telmera.ve.model.Event
import com.telmera.ve.model.EventTracking

object EventUtils {

    /**
     * Ids 1 to 4 give Moderate, Major, Critical and Minor in that order, and any other id gives
     * Invalid; each call builds a new instance.
     */
    fun getEventClassificationForDetailView(id: Int): EventClassificationForDetailView =
        when (id) {
            1 -> EventClassificationForDetailView.Moderate()
            2 -> EventClassificationForDetailView.Major()
            3 -> EventClassificationForDetailView.Critical()
            4 -> EventClassificationForDetailView.Minor()
            else -> EventClassificationForDetailView.Invalid()
        }

    fun isRequested(it: Event): Boolean =
        it.eventGenerationType == EventGenerationTypeEnum.VOD.id

    /**
     * Returns a string resource id, and null, 4 or any id other than 1 to 3 falls back to the low
     * severity string.
     */
    fun getRiskType(eventClassificationId: Int?) =
        when (eventClassificationId) {
            1 -> R.string.event_details_analysis_severity_elevated
            2 -> R.string.event_details_analysis_severity_high
            3 -> R.string.event_details_analysis_severity_very_high
            else -> R.string.event_details_analysis_severity_low
        }

    fun generateExpiryString(expiryInDays: Int?, context: Context): String {
        val expiryString: String
        // Null, zero and negative counts all read as expired, so expiryInDays = 0 gives the
        // expired message.
        if (expiryInDays == null || expiryInDays < 1) {
            expiryString = context.getString(R.string.event_list_expired_message)
        } else if (expiryInDays == 1) {
            expiryString = context.getString(R.string.event_detail_expiry_one_day)
        } else {
            val multipleDaysFormat =
                context.getString(R.string.event_detail_expiry_multiple_days)
            // For 5 days the resource format is filled with 5 and the surrounding whitespace is
            // trimmed.
            expiryString = String.format(multipleDaysFormat, expiryInDays).trim()
        }
        return expiryString
    }

    fun getBasicPostedSpeedLimit(
        eventTrackings: List<EventTracking>,
        speedUnits: SpeedUnit
    ): Int? {
        // On a tie, maxByOrNull keeps the group seen first, so limits [50, 60, 60, 50] give 50; an
        // empty list gives null.
        var postedSpeedLimit: Int?
        val speedLimits = eventTrackings.toMutableList()
        // The points without a limit are dropped from a copy, so the caller's list stays
        // unchanged.
        speedLimits.removeAll { it.speedLimit == null }

        if (speedUnits == SpeedUnit.Kph) {
            // Find most common speed limit for KPH
            postedSpeedLimit = speedLimits
                .groupBy { it.speedLimit?.kph }
                .mapValues { limit -> limit.value.size }
                .maxByOrNull { entries -> entries.value }
                ?.key
        } else {
            // Find most common speed limit for MPH
            postedSpeedLimit = speedLimits
                .groupBy { it.speedLimit?.mph }
                .mapValues { limit -> limit.value.size }
                .maxByOrNull { entries -> entries.value }
                ?.key
        }
        return postedSpeedLimit
    }

    fun getTagsStringToUploadFeedBack(list: List<TagEventEnum>?): List<String> {
        if (list.isNullOrEmpty()) {
            return emptyList()
        }
        // Each tag becomes apiName:apiValue, with * used when apiValue is null.
        return list.map { it.apiName + ":" + (it.apiValue ?: "*") }.toList()
    }
}
