/*
 * Holds one bar's position with its minor, moderate, major and critical values.
 */
package com.telmera.ve.data.network.driverProfile.model

data class BarValue(
    val positionValue: PositionValue,
    val minor: Float,
    val moderate: Float,
    val major: Float,
    val critical: Float
)
