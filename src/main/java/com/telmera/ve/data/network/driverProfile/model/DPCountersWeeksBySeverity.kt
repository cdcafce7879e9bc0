/*
 * Holds event totals and averages for four severity levels, critical to minor; every field is a
 * mutable Double that defaults to 0.0.
 */
package com.telmera.ve.data.network.driverProfile.model

data class DPCountersWeeksBySeverity(

    var totalEventsCritical: Double = 0.0,
    var totalEventsMajor: Double = 0.0,
    var totalEventsModerate: Double = 0.0,
    var totalEventsMinor: Double = 0.0,

    var averageEventsCritical: Double = 0.0,
    var averageEventsMajor: Double = 0.0,
    var averageEventsModerate: Double = 0.0,
    var averageEventsMinor: Double = 0.0

)
