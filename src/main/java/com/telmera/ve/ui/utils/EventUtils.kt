/*
 * Turns raw event data into display values. Expiry, risk level, driver name and address become
 * resource strings. Numeric trigger ids and tags become VideoTrigger or VideoEvent variants. The
 * functions share no state, and each mapping gives a None variant for unmatched input.
 */
package com.telmera.ve.ui.utils

import android.content.Context
import com.telmera.ve.R
import com.telmera.ve.model.Event
import com.telmera.ve.model.Tags
import com.telmera.ve.ui.eventDetail.VideoEvent
import com.telmera.ve.ui.eventDetail.VideoTrigger

internal fun generateExpiryString(expiryInDays: Int?, context: Context): String {
    // Null, zero or negative days fall through to the empty string. For example, 1 gives the
    // singular text and 3 fills the plural format, trimmed.
    if (expiryInDays != null && expiryInDays >= 1) {
        return if (expiryInDays == 1) {
            context.getString(R.string.event_detail_expiry_one_day)
        } else {
            String.format(context.getString(R.string.event_detail_expiry_multiple_days), expiryInDays).trim()
        }
    }
    return ""
}

internal fun getTriggerType(triggerId: Int): VideoTrigger {
    return when (triggerId) {
        // Ids 90 through 94 all count as sudden force, and any unlisted id gives None.
        90, 91, 92, 93, 94 -> VideoTrigger.SuddenForce()
        153 -> VideoTrigger.HardAcceleration()
        155 -> VideoTrigger.HardBraking()
        154 -> VideoTrigger.HarshCornering()
        else -> VideoTrigger.None()
    }
}

internal fun getRiskType(
    eventClassificationId: Int,
    context: Context
): String {
    // Classification 4 and every unlisted id both resolve to the low severity label.
    return when (eventClassificationId) {
        1 -> context.getString(R.string.event_details_analysis_severity_elevated)
        2 -> context.getString(R.string.event_details_analysis_severity_high)

        3 -> context.getString(R.string.event_details_analysis_severity_very_high)
        4 -> context.getString(R.string.event_details_analysis_severity_low)

        else -> context.getString(R.string.event_details_analysis_severity_low)
    }
}

internal fun getEventType(tag: Tags?): VideoEvent {
    return when (tag) {
        Tags.StopSignViolation -> VideoEvent.StopSignViolation()
        Tags.Tailgating -> VideoEvent.Tailgating()
        Tags.PhoneDistraction -> VideoEvent.PhoneDistraction()
        else -> VideoEvent.None()
    }
}

internal fun getDriverName(
    it: Event,
    context: Context
): String? {
    // A null or empty name shows the no-driver label instead.
    return if (it.driver.name.isNullOrEmpty()) {
        context.getString(R.string.event_no_driver_assigned)
    } else {
        it.driver.name
    }
}

internal fun getAddressLabel(
    it: Event,
    context: Context
): String? {
    // Uses isNullOrBlank, so an address of only whitespace also shows as unknown.
    return if (it.address.formatted.isNullOrBlank()) {
        context.getString(R.string.event_location_unknown)
    } else {
        it.address.formatted
    }
}
