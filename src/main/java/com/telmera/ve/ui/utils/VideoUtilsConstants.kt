/*
 * Lowercase unit string that formatSpeedUnits matches after lowercasing its input.
 */
package com.telmera.ve.ui.utils

class VideoUtilsConstants {
    companion object {
        const val SPEED_UNITS_KMH = "kph"
    }
}
