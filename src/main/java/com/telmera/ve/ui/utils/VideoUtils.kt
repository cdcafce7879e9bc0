/*
 * Converts playback milliseconds to rounded seconds and chooses the speed-unit label.
 */
package com.telmera.ve.ui.utils

import android.content.Context
import com.telmera.ve.R
import kotlin.math.roundToInt

internal fun convertAndRoundMSToSecond(position: Long): Int {
    // Dividing as a double lets 1500 give 2 and 1499 give 1.
    return (position / 1000.toDouble()).roundToInt()
}

fun formatSpeedUnits(context: Context, speedUnit: String):String {
    // Any unit other than kph gets the mph label.
    return when (speedUnit.lowercase()) {
        VideoUtilsConstants.SPEED_UNITS_KMH -> context.getString(R.string.label_speed_unit_kmh_formated)
        else -> context.getString(R.string.label_speed_unit_mph_formated)
    }
}
