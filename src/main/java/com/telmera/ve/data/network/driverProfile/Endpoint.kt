/*
 * Relative path templates for DriverProfileAPI, resolved by Retrofit against the base URL. Each
 * {driverId} placeholder must match the @Path name used in DriverProfileAPI.
 */
package com.telmera.ve.data.network.driverProfile

object Endpoint {
    // Drivers
    const val DRIVERS_ENDPOINT = "v1/drivers"
    /**
     * This is a compile-time constant built from DRIVERS_ENDPOINT, giving v1/drivers/{driverId},
     * so changing the prefix moves both paths.
     */
    const val DRIVER_ENDPOINT = "$DRIVERS_ENDPOINT/{driverId}"

    // KPI
    const val KPI_TYPE_PENALTIES = "v1/kpis/kpi-types-penalties"
    const val BEHAVIOUR_COUNTERS_ENDPOINT = "v1/kpis/{driverId}/behaviour-counters"
    const val BEHAVIOUR_COUNTERS_BY_KPI = "v1/kpis/{driverId}/counters-by-kpi"
    const val BEHAVIOUR_COUNTERS_BY_SEVERITY = "v1/kpis/{driverId}/counters-by-severity"
    const val BEHAVIOUR_KPI_TYPES = "v1/kpis/behaviour-kpi-types"

    const val SAFETY_SCORES = "v1/driver-safety-profile/{driverId}/safety-scores"
    const val SAFETY_SCORE_LAST_WEEK = "v1/driver-safety-profile/{driverId}/last-week-safety-score-summary"

    // Event Counters + Journals Activities
    const val EVENT_COUNTERS_ENDPOINT = "v1/drivers/{driverId}/event-counters"
    const val EVENT_ACTIVITIES_ENDPOINT = "v1/drivers/{driverId}/event-activities"
}
