/*
 * Retrofit interface for the driver profile endpoints, with paths taken from Endpoint. Each
 * function is a suspend GET that returns the raw Retrofit Response, so callers can check the
 * status before reading the body. Most calls send Accept-Language; the default is the device
 * locale tag, for example en-US, evaluated on each call, so a locale change applies to the next
 * request.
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

import java.util.Locale

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface DriverProfileAPI {

    @GET(Endpoint.DRIVERS_ENDPOINT)
    suspend fun getDriversGeneric(
        @Header("Accept-Language") language: String = Locale.getDefault().toLanguageTag(),
    ): Response<DriverProfileNetworkList>

    /**
     * Retrofit URL-encodes driverId into the {driverId} segment; unlike most calls here, no
     * Accept-Language header is sent.
     */
    @GET(Endpoint.DRIVER_ENDPOINT)
    suspend fun getDriver(
        @Path("driverId") driverId: String,
    ): Response<DriverProfileNetworkDriver>

    /**
     * The date range goes as strings under the capitalised StartDateTime and EndDateTime query
     * names, sent exactly as written.
     */
    @GET(Endpoint.SAFETY_SCORES)
    suspend fun getSafetyScore(
        @Path("driverId") driverId: String,
        @Query("StartDateTime") startDateTime: String,
        @Query("EndDateTime") endDateTime: String,
        @Header("Accept-Language") language: String = Locale.getDefault().toLanguageTag(),
    ): Response<DriverProfileNetworkSafetyScore>

    /**
     * The nullable body type means callers must handle a null body even on a successful response.
     */
    @GET(Endpoint.KPI_TYPE_PENALTIES)
    suspend fun getKpiTypePenalties(
        @Header("Accept-Language") language: String = Locale.getDefault().toLanguageTag(),
    ): Response<DriverProfileNetworkKpiPenalties?>

    /**
     * minorEvents is sent as the text true or false, for example MinorEvents=false.
     */
    @GET(Endpoint.BEHAVIOUR_COUNTERS_BY_SEVERITY)
    suspend fun getCountersBySeverity(
        @Path("driverId") driverId: String,
        @Query("StartDateTime") startDateTime: String,
        @Query("EndDateTime") endDateTime: String,
        @Query("MinorEvents") minorEvents: Boolean,
        @Header("Accept-Language") language: String = Locale.getDefault().toLanguageTag(),
    ): Response<List<DriverProfileNetworkCounters>>

    /**
     * Takes the same query as getCountersBySeverity but uses the behaviour-counters path and
     * decodes a single nullable list object.
     */
    @GET(Endpoint.BEHAVIOUR_COUNTERS_ENDPOINT)
    suspend fun getBehaviourCounters(
        @Path("driverId") driverId: String,
        @Query("StartDateTime") startDateTime: String,
        @Query("EndDateTime") endDateTime: String,
        @Query("MinorEvents") minorEvents: Boolean,
        @Header("Accept-Language") language: String = Locale.getDefault().toLanguageTag(),
    ): Response<DPNetworkBehaviourCountersList?>

    /**
     * Adds the integer Kpi query to the same range and flag, so a kpiId of 3 is sent as Kpi=3.
     */
    @GET(Endpoint.BEHAVIOUR_COUNTERS_BY_KPI)
    suspend fun getBehaviourCountersByKPI(
        @Path("driverId") driverId: String,
        @Query("StartDateTime") startDateTime: String,
        @Query("EndDateTime") endDateTime: String,
        @Query("Kpi") kpiId: Int,
        @Query("MinorEvents") minorEvents: Boolean,
        @Header("Accept-Language") language: String = Locale.getDefault().toLanguageTag(),
    ): Response<List<DriverProfileNetworkCounters>>

    /**
     * Pages by offset; this endpoint and getEventCounters use lower-case startDateTime and
     * endDateTime query names.
     */
    @GET(Endpoint.EVENT_ACTIVITIES_ENDPOINT)
    suspend fun getEventActivities(
        @Path("driverId") driverId: String,
        @Query("startDateTime") startDateTime: String,
        @Query("endDateTime") endDateTime: String,
        @Query("offset") offset: Int,
        @Header("Accept-Language") language: String = Locale.getDefault().toLanguageTag(),
    ): Response<DriverProfileNetworkCommentList?>

    /**
     * Sends only the driver and date range, with no language header.
     */
    @GET(Endpoint.EVENT_COUNTERS_ENDPOINT)
    suspend fun getEventCounters(
        @Path("driverId") driverId: String,
        @Query("startDateTime") startDateTime: String,
        @Query("endDateTime") endDateTime: String,
    ): Response<DriverProfileNetworkEventCounters?>

    @GET(Endpoint.BEHAVIOUR_KPI_TYPES)
    suspend fun getBehaviourKPITypes(
        @Header("Accept-Language") language: String = Locale.getDefault().toLanguageTag(),
    ): Response<List<DriverProfileKPIItem>>

    /**
     * No date range is sent, only driverId and the language header.
     */
    @GET(Endpoint.SAFETY_SCORE_LAST_WEEK)
    suspend fun getSafetyScoreLastWeek(
        @Path("driverId") driverId: String,
        @Header("Accept-Language") language: String = Locale.getDefault().toLanguageTag(),
    ): Response<DPNetworkSafetyScoreLastWeek>
}
