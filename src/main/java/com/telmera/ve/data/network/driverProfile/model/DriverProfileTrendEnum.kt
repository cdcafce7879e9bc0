/*
 * Names five trend levels from improving to declining, each paired with a string and a drawable
 * resource, and maps text to them.
 */
package com.telmera.ve.data.network.driverProfile.model

import com.telmera.ve.R

enum class DriverProfileTrendEnum (val formattedString: Int, val icon: Int) {
    Improving(
        R.string.driver_profile_trend_improving,
        R.drawable.driver_profile_trend_improving
    ),
    SlightlyImproving(
        R.string.driver_profile_trend_slightly_improving,
        R.drawable.driver_profile_trend_slightly_improving),

    Stable(
        R.string.driver_profile_trend_stable,
        R.drawable.driver_profile_trend_stable),

    SlightlyDeclining(
        R.string.driver_profile_trend_slightly_declining,
        R.drawable.driver_profile_trend_slightly_declining),

    Declining(
        R.string.driver_profile_trend_declining,
        R.drawable.driver_profile_trend_declining);

    companion object {
        /**
         * Matches the text exactly and case-sensitively against the five names, so "Stable"
         * returns Stable while "stable", an unknown word or null returns null.
         */
        fun getDriverProfileTrendEnum(trend: String?): DriverProfileTrendEnum? {
            // Unlike valueOf, an unmatched value gives null instead of throwing, so callers must
            // handle the missing trend.
            return when (trend) {
                "Improving" -> Improving
                "SlightlyImproving" -> SlightlyImproving
                "Stable" -> Stable
                "SlightlyDeclining" -> SlightlyDeclining
                "Declining" -> Declining
                else -> null
            }
        }
    }
}
