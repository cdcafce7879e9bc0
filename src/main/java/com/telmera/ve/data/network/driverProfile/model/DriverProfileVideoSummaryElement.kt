/*
 * Pairs a summary category from its enum with an integer value.
 */
package com.telmera.ve.data.network.driverProfile.model

data class DriverProfileVideoSummaryElement(val enum: DriverProfileVideoSummaryElementEnum, val value: Int)
