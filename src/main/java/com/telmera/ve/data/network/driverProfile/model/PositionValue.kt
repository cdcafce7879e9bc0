/*
 * Describes one graph position: a span of days, a nullable value, and coaching flags and totals.
 */
package com.telmera.ve.data.network.driverProfile.model

data class PositionValue(
    val numberOfDays: Int,
    val startDay: Int,
    val value: Float?,
    val isNotAccurate: Boolean,
    val haveCoached: Boolean,
    val totalCoached: Float
)
