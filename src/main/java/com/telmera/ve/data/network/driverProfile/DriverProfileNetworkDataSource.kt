/*
 * Fetches driver profile data over HTTP by wrapping each endpoint of the Retrofit DriverProfileAPI
 * interface, so callers get either a parsed body or null. Each method builds the API proxy from
 * the injected IRetrofitClient, calls one suspend endpoint with its arguments unchanged, and
 * returns the body only when the response is successful and non-empty. Non-2xx responses, empty
 * bodies and any thrown Exception all become null after the stack trace is printed, so a caller
 * cannot tell those cases apart. No state is kept between calls, and the methods can be called in
 * any order.
 */
package com.telmera.ve.data.network.driverProfile

import com.telmera.ve.data.network.IRetrofitClient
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
 * The only dependency is the client that builds service proxies, so whichever IRetrofitClient is
 * injected decides the DriverProfileAPI instance that every method here talks to.
 */
class DriverProfileNetworkDataSource(
    private val retrofitImpl: IRetrofitClient
) : IDriverProfileNetworkDataSource {

    /**
     * Takes no driver or date arguments. The list comes back whole or as null, with no paging done
     * here.
     */
    override suspend fun getDriversGeneric(): DriverProfileNetworkList? {
        try {
            // The proxy is created again on every call rather than kept in a field. Any exception
            // from create is caught below and becomes null like any other failure.
            val api = retrofitImpl.create(DriverProfileAPI::class.java)
            val response = api.getDriversGeneric()
            // Both checks are needed. A 2xx status with no content, such as 204, still gives a
            // null body, and a non-2xx response carries its payload in errorBody instead, so
            // either case returns null.
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            } else {
                return null
            }
        } catch (error: Exception) {
            // Exceptions from the suspend call, including I/O failures and errors converting the
            // body, are printed here and turned into the same null that an HTTP error gives.
            error.printStackTrace()
            return null
        }
    }

    /**
     * driverId is passed through as is. No check is made here before the request
     * is sent.
     */
    override suspend fun getDriver(driverId: String): DriverProfileNetworkDriver? {
        try {
            val api = retrofitImpl.create(DriverProfileAPI::class.java)
            val response = api.getDriver(driverId)
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            } else {
                return null
            }
        } catch (error: Exception) {
            error.printStackTrace()
            return null
        }
    }

    /**
     * The start and end date-time strings are sent as given. Their format is whatever
     * DriverProfileAPI expects, since nothing is parsed or checked here.
     */
    override suspend fun getEventCounters(
        driverId: String,
        startDateTime: String,
        endDateTime: String
    ): DriverProfileNetworkEventCounters? {
        try {
            val api = retrofitImpl.create(DriverProfileAPI::class.java)
            val response = api.getEventCounters(driverId, startDateTime, endDateTime)
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            } else {
                return null
            }
        } catch (error: Exception) {
            error.printStackTrace()
            return null
        }
    }

    /**
     * offset is passed straight to the endpoint. This method keeps no page state, so the caller
     * must track which offset to request next, and a null result does not say whether only that
     * page failed.
     */
    override suspend fun getEventActivities(
        driverId: String,
        startDateTime: String,
        endDateTime: String,
        offset: Int
    ): DriverProfileNetworkCommentList? {
        try {
            val api = retrofitImpl.create(DriverProfileAPI::class.java)
            val response = api.getEventActivities(driverId, startDateTime, endDateTime, offset)
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            } else {
                return null
            }
        } catch (error: Exception) {
            error.printStackTrace()
            return null
        }
    }

    /**
     * minorEvents is forwarded unchanged as a Boolean. Whether minor events count is decided by
     * the endpoint, not by any filtering in this method.
     */
    override suspend fun getBehaviourCounters(
        driverId: String,
        startDateTime: String,
        endDateTime: String,
        minorEvents: Boolean
    ): DPNetworkBehaviourCountersList? {
        try {
            val api = retrofitImpl.create(DriverProfileAPI::class.java)
            val response = api.getBehaviourCounters(
                driverId,
                startDateTime,
                endDateTime,
                minorEvents
            )
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            } else {
                return null
            }
        } catch (error: Exception) {
            error.printStackTrace()
            return null
        }
    }

    /**
     * An empty list from the server is non-null, so it is returned as an empty list and stays
     * distinct from the null used for failures.
     */
    override suspend fun getBehaviourKPITypes(): List<DriverProfileKPIItem>? {
        try {
            val api = retrofitImpl.create(DriverProfileAPI::class.java)
            val response = api.getBehaviourKPITypes()
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            } else {
                return null
            }
        } catch (error: Exception) {
            error.printStackTrace()
            return null
        }
    }

    /**
     * No range check is made on kpiId, so zero or negative values reach the server unchanged. The
     * result is a bare list rather than a wrapper type.
     */
    override suspend fun getBehaviourCountersByKPI(
        driverId: String,
        startDateTime: String,
        endDateTime: String,
        kpiId: Int,
        minorEvents: Boolean
    ): List<DriverProfileNetworkCounters>? {
        try {
            val api = retrofitImpl.create(DriverProfileAPI::class.java)
            val response = api.getBehaviourCountersByKPI(
                driverId,
                startDateTime,
                endDateTime,
                kpiId,
                minorEvents
            )
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            } else {
                return null
            }
        } catch (error: Exception) {
            error.printStackTrace()
            return null
        }
    }

    /**
     * This takes the same arguments as getBehaviourCounters. It returns a plain list of counters
     * instead of DPNetworkBehaviourCountersList, and an empty list likewise passes through as
     * empty.
     */
    override suspend fun getCountersBySeverity(
        driverId: String,
        startDateTime: String,
        endDateTime: String,
        minorEvents: Boolean
    ): List<DriverProfileNetworkCounters>? {
        try {
            val api = retrofitImpl.create(DriverProfileAPI::class.java)
            val response = api.getCountersBySeverity(
                driverId,
                startDateTime,
                endDateTime,
                minorEvents
            )
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            } else {
                return null
            }
        } catch (error: Exception) {
            error.printStackTrace()
            return null
        }
    }

    /**
     * The score covers the given start and end window. A failed request returns null rather than a
     * zero score, so callers must not read null as a score of zero.
     */
    override suspend fun getSafetyScore(
        driverId: String,
        startDateTime: String,
        endDateTime: String
    ): DriverProfileNetworkSafetyScore? {
        try {
            val api = retrofitImpl.create(DriverProfileAPI::class.java)
            val response = api.getSafetyScore(driverId, startDateTime, endDateTime)
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            } else {
                return null
            }
        } catch (error: Exception) {
            error.printStackTrace()
            return null
        }
    }

    /**
     * Like getBehaviourKPITypes, this needs no driver or date range, so the result does not depend
     * on any caller input.
     */
    override suspend fun getKpiTypePenalties(): DriverProfileNetworkKpiPenalties? {
        try {
            val api = retrofitImpl.create(DriverProfileAPI::class.java)
            val response = api.getKpiTypePenalties()
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            } else {
                return null
            }
        } catch (error: Exception) {
            error.printStackTrace()
            return null
        }
    }

    /**
     * Only driverId is sent. No date range is passed from here, so the endpoint alone decides
     * which week is covered.
     */
    override suspend fun getSafetyScoreLastWeek(driverId: String): DPNetworkSafetyScoreLastWeek? {
        try {
            val api = retrofitImpl.create(DriverProfileAPI::class.java)
            val response = api.getSafetyScoreLastWeek(driverId)
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            } else {
                return null
            }
        } catch (error: Exception) {
            error.printStackTrace()
            return null
        }
    }
}
