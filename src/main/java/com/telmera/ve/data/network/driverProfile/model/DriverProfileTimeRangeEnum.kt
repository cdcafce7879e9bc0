/*
 * Offers three time spans of four, eight or twelve weeks.
 */
package com.telmera.ve.data.network.driverProfile.model

import com.telmera.ve.R

/**
 * Every entry shares one string resource, so only the weeks value tells them apart.
 */
enum class DriverProfileTimeRangeEnum(val formattedString: Int, val weeks: Int) {
    FourWeeks(R.string.driver_profile_weeks, 4),
    EightWeeks(R.string.driver_profile_weeks, 8),
    TwelveWeeks(R.string.driver_profile_weeks, 12)
}
