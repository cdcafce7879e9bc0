/*
 * Lists the sort orders offered for the driver profile's driver list, each carrying the string
 * resource ID used for its display label.
 */
package com.telmera.ve.data.sharedPreferences.model

import com.telmera.ve.R

enum class DriverProfileDriversSortEnum(val formattedString: Int) {
    Name(R.string.driver_profile_drivers_sort_name),
    HighestScore(R.string.driver_profile_drivers_sort_high_score),
    LowestScore(R.string.driver_profile_drivers_sort_low_score),
    MostImproved(R.string.driver_profile_drivers_sort_most_improved),
    LeastImproved(R.string.driver_profile_drivers_sort_least_improved)
}
