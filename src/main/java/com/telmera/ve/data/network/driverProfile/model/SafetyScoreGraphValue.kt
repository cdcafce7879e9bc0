/*
 * Pairs one graph position with its trend line value, which may be null.
 */
package com.telmera.ve.data.network.driverProfile.model

data class SafetyScoreGraphValue(val positionValue: PositionValue, val trendLineValue: Float?)
