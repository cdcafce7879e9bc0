/*
 * Converts distances between meters, kilometers and miles, formats numbers for display and scales
 * a value to a rate per fixed distance.
 */
package com.telmera.ve.domain.utils

import java.text.DecimalFormat

object DistanceUtils {
    private const val UNIT_CONVERSION_METERS_TO_MILES: Double = 1609.0
    private const val UNIT_CONVERSION_METERS_TO_KILOMETER: Double = 1000.0

    /**
     * With 2 places the pattern is 0.##, so 3.14159 becomes 3.14 and 2.0 becomes 2.
     */
    fun stringify(value: Double, amountDecimalPlaces: Int): String {
        val pattern = "#".repeat(amountDecimalPlaces)
        return DecimalFormat("0.$pattern").format(value)
    }

    fun normalizeValue(
        value: Double,
        distance: Double,
        normalizedMultiplier: Long = 1000
    ): Double {
        // A zero input returns 0.0 instead of dividing by zero; 3 over 6000 with the default
        // multiplier gives 0.5.
        return if (value == 0.0 || distance == 0.0) {
            0.0
        } else {
            value / distance * normalizedMultiplier
        }
    }

    fun toKilometers(meters: Double): Double {
        return meters / UNIT_CONVERSION_METERS_TO_KILOMETER
    }

    fun toMeters(miles: Double): Double {
        return miles * UNIT_CONVERSION_METERS_TO_MILES
    }

    fun toMiles(meters: Double): Double {
        return meters / UNIT_CONVERSION_METERS_TO_MILES
    }
}
