/*
 * Groups weekly safety score entries with a list of KPI penalties.
 */
package com.telmera.ve.data.network.driverProfile.model

data class DriverProfileSafetyScoreDetails(
    val weeks: List<DriverProfileSafetyScoreWeekEx>,
    val penalties: List<DriverProfileKpiPenalty>
)
