/*
 * Data-source contract that mirrors DriverProfileAPI call for call, with the same driver, date
 * range, KPI, offset and minorEvents parameters. It returns decoded bodies rather than Retrofit
 * Response wrappers and has no language argument. Every result type is nullable, so callers must
 * handle a null for each call, including list results such as getBehaviourKPITypes.
 */
package com.telmera.ve.data.network.driverProfile

import com.telmera.ve.data.network.driverProfile.model.DPNetworkBehaviourCountersList
import com.telmera.ve.data.network.driverProfile.model.DPNetworkSafetyScoreLastWeek
import com.telmera.ve.data.network.driverProfile.model.DriverProfileKPIItem
import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkCommentList
import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkCounters
import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkDriver
import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkEventCounters
import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkKpiPenalties
import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkList
import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkSafetyScore

/**
 * Date range parameters are plain strings, so the type system does not check their format; callers
 * must pass values the server accepts.
 */
interface IDriverProfileNetworkDataSource {
    /**
     * Takes no arguments, so any Accept-Language value has to come from the implementation rather
     * than the caller.
     */
    suspend fun getDriversGeneric(): DriverProfileNetworkList?
    suspend fun getDriver(driverId: String): DriverProfileNetworkDriver?

    suspend fun getSafetyScore(
        driverId: String,
        startDateTime: String,
        endDateTime: String,
    ): DriverProfileNetworkSafetyScore?

    suspend fun getKpiTypePenalties(): DriverProfileNetworkKpiPenalties?
    suspend fun getCountersBySeverity(
        driverId: String,
        startDateTime: String,
        endDateTime: String,
        minorEvents: Boolean,
    ): List<DriverProfileNetworkCounters>?

    suspend fun getBehaviourCounters(
        driverId: String,
        startDateTime: String,
        endDateTime: String,
        minorEvents: Boolean,
    ): DPNetworkBehaviourCountersList?

    suspend fun getBehaviourCountersByKPI(
        driverId: String,
        startDateTime: String,
        endDateTime: String,
        kpiId: Int,
        minorEvents: Boolean,
    ): List<DriverProfileNetworkCounters>?

    suspend fun getEventActivities(
        driverId: String,
        startDateTime: String,
        endDateTime: String,
        offset: Int,
    ): DriverProfileNetworkCommentList?

    suspend fun getEventCounters(
        driverId: String,
        startDateTime: String,
        endDateTime: String,
    ): DriverProfileNetworkEventCounters?

    suspend fun getBehaviourKPITypes(): List<DriverProfileKPIItem>?
    suspend fun getSafetyScoreLastWeek(driverId: String): DPNetworkSafetyScoreLastWeek?
}
