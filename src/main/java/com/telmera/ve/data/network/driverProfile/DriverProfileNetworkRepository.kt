/*
 * Turns the raw driver-profile responses from the injected network data source into the models the
 * profile screens show, applying user preferences from UserPreferencesHelper: selected groups, VOD
 * permission and the stored speed unit. The two counter queries both pass their series to
 * getDriverProfileCounters. It sums the points dated inside the requested range, averages them per
 * week, builds one bucket per week through generateCountersWeek and, for the severity query,
 * totals per severity level through getCountersBySeverity. Safety score details pair weekly score
 * series with KPI penalty definitions, scaling each penalty against the largest maximum penalty
 * found. Distances come in raw and are converted to kilometres or miles by the stored speed unit.
 * The class holds no state beyond its two constructor dependencies.
 */
package com.telmera.ve.data.network.driverProfile

import com.telmera.ve.data.model.videoDetail.SpeedUnit
import com.telmera.ve.data.network.driverProfile.model.DPBehaviourCountersList
import com.telmera.ve.data.network.driverProfile.model.DPCountersWeeks
import com.telmera.ve.data.network.driverProfile.model.DPCountersWeeksBySeverity
import com.telmera.ve.data.network.driverProfile.model.DPNetworkBehaviourCountersItem
import com.telmera.ve.data.network.driverProfile.model.DriverProfileCounters
import com.telmera.ve.data.network.driverProfile.model.DriverProfileKPIItem
import com.telmera.ve.data.network.driverProfile.model.DriverProfileKpiPenalty
import com.telmera.ve.data.network.driverProfile.model.DriverProfileListDriver
import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkCommentList
import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkCounters
import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkDriver
import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkSafetyScore
import com.telmera.ve.data.network.driverProfile.model.DriverProfileSafetyScoreDetails
import com.telmera.ve.data.network.driverProfile.model.DriverProfileSafetyScoreWeek
import com.telmera.ve.data.network.driverProfile.model.DriverProfileSafetyScoreWeekEx
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRange
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTrendEnum
import com.telmera.ve.data.network.driverProfile.model.DriverProfileVideoSummaryElement
import com.telmera.ve.data.network.driverProfile.model.DriverProfileVideoSummaryElementEnum
import com.telmera.ve.data.network.driverProfile.model.KpiPenaltiesBehaviour
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.domain.utils.DistanceUtils
import java.util.Date
import kotlin.math.roundToInt

/**
 * Needs a data source for every remote call and a preferences helper that is read on every call,
 * so results follow whatever preferences are stored at call time.
 */
class DriverProfileNetworkRepository(
    private val driverProfileNetworkDataSource: IDriverProfileNetworkDataSource,
    private val userPreferencesHelper: UserPreferencesHelper,
) {
    /**
     * With no groups selected, every driver in the response is kept. Otherwise only drivers whose
     * id is in the list from getDriversFromGroups are kept. A null response gives null rather than
     * an empty list.
     */
    suspend fun getDriversFiltered(): List<DriverProfileListDriver>? {
        val response = driverProfileNetworkDataSource.getDriversGeneric()
        val selectedGroups = userPreferencesHelper.getGroupsSelected()
        val drivers = if (selectedGroups.isNullOrEmpty()) {
            response?.drivers
        } else {
            val filteredDrivers = userPreferencesHelper.getDriversFromGroups()
            response?.drivers?.filter {
                // If the group driver list is null, the elvis turns every check into false, so all
                // drivers are dropped.
                filteredDrivers?.contains(it.driver?.id) ?: false
            }
        }
        // A missing driver id maps to 0. The same response-level safety score threshold is copied
        // onto every driver in the list.
        return drivers?.map {
            DriverProfileListDriver(
                id = it.driver?.id ?: 0,
                name = it.driver?.name,
                lastCompletedWeekScore = it.driverSafetyScoreData?.lastCompletedWeekScore,
                fourWeeksTrend = it.driverSafetyScoreData?.fourWeeksTrend,
                trendEnum = it.driverSafetyScoreData?.trendType,
                safetyScoreThreshold = response?.metaData?.safetyScoreThreshold?.toInt(),
            )
        }
    }

    /**
     * Straight pass-through to the data source with no mapping, like getEventActivities and
     * getBehaviourKPITypes.
     */
    suspend fun getDriver(driverId: String): DriverProfileNetworkDriver? {
        return driverProfileNetworkDataSource.getDriver(driverId)
    }

    /**
     * Builds one summary element per enum entry, in declaration order, pairing each entry with the
     * matching counter field of the response.
     */
    suspend fun getEventCounters(driverId: String, startDateTime: String, endDateTime: String): List<DriverProfileVideoSummaryElement>? {
        val response = driverProfileNetworkDataSource.getEventCounters(driverId, startDateTime, endDateTime)
        return response?.run {
            // entries is read-only, so it is copied into a mutable list before removeIf can drop
            // Requested for users without VOD permission.
            val videoSummaryElements = DriverProfileVideoSummaryElementEnum.entries.toMutableList()
            if (!userPreferencesHelper.getHasVodPermission()) {
                videoSummaryElements.removeIf { it == DriverProfileVideoSummaryElementEnum.Requested }
            }
            videoSummaryElements.map {
                val counter = when (it) {
                    DriverProfileVideoSummaryElementEnum.ReviewPending -> toReview
                    DriverProfileVideoSummaryElementEnum.CoachingNeeded -> coachable
                    DriverProfileVideoSummaryElementEnum.Starred -> starredVideos
                    DriverProfileVideoSummaryElementEnum.Requested -> requestedVideos
                }
                DriverProfileVideoSummaryElement(it, counter)
            }
        }
    }

    suspend fun getEventActivities(
        driverId: String,
        startDateTime: String,
        endDateTime: String,
        offset: Int
    ): DriverProfileNetworkCommentList? {
        return driverProfileNetworkDataSource.getEventActivities(driverId, startDateTime, endDateTime, offset)
    }

    suspend fun getBehaviourCounters(
        driverId: String,
        startDateTime: String,
        endDateTime: String,
        minorEvents: Boolean
    ): DPBehaviourCountersList? {
        val response = driverProfileNetworkDataSource.getBehaviourCounters(driverId, startDateTime, endDateTime, minorEvents)
        // The stored unit string must equal the lowercase Kph text to select kilometres. Any other
        // value, including null, falls back to miles.
        val currentSpeedUnit = if (userPreferencesHelper.getSpeedUnits() == SpeedUnit.Kph.text.lowercase()) {
            SpeedUnit.Kph
        } else {
            SpeedUnit.Mph
        }
        return response?.run {
            // The response must contain a family named DRIVER_ACTIVITY whose first behaviour
            // carries the total distance. first throws NoSuchElementException when that family is
            // absent, and behaviours[0] throws when it has no behaviours.
            val totalDistanceDriven = families.first { it.name == "DRIVER_ACTIVITY" }.run {
                when (currentSpeedUnit) {
                    SpeedUnit.Kph -> DistanceUtils.toKilometers(behaviours[0].count.toDouble())
                    else -> DistanceUtils.toMiles(behaviours[0].count.toDouble())
                }
            }
            // Accuracy is read from the same behaviour that supplied the distance, so the whole
            // result shares one accuracy flag.
            val isAccurate = families.first { it.name == "DRIVER_ACTIVITY" }.behaviours[0].isAccurate
            // The activity family only supplies distance and is left out of the behaviour families
            // returned to the caller.
            val behaviourFamilies = families.filter {
                it.name != "DRIVER_ACTIVITY"
            }.map {
                // Example: two behaviours normalizing to 1.24 and 2.36 become 12 and 24 tenths
                // after roundToInt, that is 1.2 and 2.4, so normalizedTotal is 3.6.
                DPNetworkBehaviourCountersItem(
                    name = it.name,
                    behaviours = it.behaviours,
                    total = it.behaviours.sumOf { b -> b.count },
                    // Each normalized count is rounded to one decimal before summing
                    normalizedTotal = it.behaviours.sumOf { b -> (DistanceUtils.normalizeValue(b.count.toDouble(), totalDistanceDriven) * 10.0).roundToInt() / 10.0 }
                )
            }
            DPBehaviourCountersList(
                families = behaviourFamilies,
                localDistance = totalDistanceDriven,
                isAccurate = isAccurate
            )
        }
    }

    suspend fun getBehaviourKPITypes(): List<DriverProfileKPIItem>? {
        return driverProfileNetworkDataSource.getBehaviourKPITypes()
    }

    /**
     * Passes isForSeverity as false, so the result has weekly totals but no per-severity
     * breakdown.
     */
    suspend fun getBehaviourCountersByKPI(
        driverId: String,
        timeRange: DriverProfileTimeRange,
        behaviourId: Int,
        minorEvents: Boolean
    ): DriverProfileCounters? {
        val response = driverProfileNetworkDataSource.getBehaviourCountersByKPI(
            driverId = driverId,
            startDateTime = timeRange.startTimeUTC,
            endDateTime = timeRange.endTimeUTC,
            kpiId = behaviourId,
            minorEvents = minorEvents
        )

        return getDriverProfileCounters(response, false, timeRange)
    }

    /**
     * The same path as the KPI query, but with isForSeverity true, so both the whole range and
     * each week get severity totals.
     */
    suspend fun getCountersBySeverity(driverId: String, timeRange: DriverProfileTimeRange, minorEvents: Boolean): DriverProfileCounters? {
        val response = driverProfileNetworkDataSource.getCountersBySeverity(
            driverId = driverId,
            startDateTime = timeRange.startTimeUTC,
            endDateTime = timeRange.endTimeUTC,
            minorEvents = minorEvents
        )

        return getDriverProfileCounters(response, true, timeRange)
    }

    /**
     * Treats the series labelled DISTANCE and coached as special and every other series as event
     * counts. A point counts only when its value is non-null and its date lies inside the range.
     */
    private suspend fun getDriverProfileCounters(
        response: List<DriverProfileNetworkCounters>?,
        isForSeverity: Boolean,
        timeRange: DriverProfileTimeRange
    ): DriverProfileCounters? {
        val currentSpeedUnit = if (userPreferencesHelper.getSpeedUnits() == SpeedUnit.Kph.text.lowercase()) {
            SpeedUnit.Kph
        } else {
            SpeedUnit.Mph
        }
        // Week intervals are computed before the null check, so they are built even when the
        // response is null and the method returns null.
        val weeksIntervals = DateTimeStringUtils.getWeeksForTimeRange(endTimeDate = timeRange.endTimeDate, startTimeDate = timeRange.startTimeDate)
        return response?.run {
            val totalDistance = firstOrNull { it.label == "DISTANCE" }
            val totalCoached = firstOrNull { it.label == "coached" }
            val filteredElements = filter { it.label != "DISTANCE" && it.label != "coached" }
            // The raw distance is summed first and converted once by unit. A missing DISTANCE
            // series gives 0.0.
            val totalDistanceDriven = totalDistance?.run {
                dataSeries
                    .sumOf {
                        if (it.value != null) {
                            // A null date is passed as an empty string, leaving its inclusion to
                            // isDateInsideInterval.
                            if (DateTimeStringUtils.isDateInsideInterval(it.date ?: "", timeRange.startTimeDate, timeRange.endTimeDate)) {
                                it.value!!
                            } else {
                                0L
                            }
                        } else {
                            0L
                        }
                    }.run {
                        when (currentSpeedUnit) {
                            SpeedUnit.Kph -> DistanceUtils.toKilometers(this.toDouble())
                            else -> DistanceUtils.toMiles(this.toDouble())
                        }
                    }
            } ?: 0.0
            // A missing coached series gives 0, so averageCoached becomes 0.0.
            val totalCoachedDevices = totalCoached?.run {
                dataSeries.sumOf {
                    if (it.value != null) {
                        if (DateTimeStringUtils.isDateInsideInterval(it.date ?: "", timeRange.startTimeDate, timeRange.endTimeDate)) {
                            it.value!!
                        } else {
                            0L
                        }
                    } else {
                        0L
                    }
                }
            } ?: 0L
            val totalEvents = filteredElements.sumOf {
                it.dataSeries.sumOf {
                    if (it.value != null) {
                        if (DateTimeStringUtils.isDateInsideInterval(it.date ?: "", timeRange.startTimeDate, timeRange.endTimeDate)) {
                            it.value!!
                        } else {
                            0L
                        }
                    } else {
                        0L
                    }
                }
            }

            // The total is divided by the number of weeks in the graph. Example: 28 events over 14
            // days is 28 / (14 / 7.0) = 14.0 per week. A day count of 0 divides by 0.0 and yields
            // Infinity, or NaN when the total is also 0.
            val averageEvents = totalEvents.toDouble().run {
                this / (timeRange.numberOfDaysForGraph.toDouble() / 7.0)
            }

            val averageCoached = totalCoachedDevices.toDouble().run {
                this / (timeRange.numberOfDaysForGraph.toDouble() / 7.0)
            }

            // True when any distance point is not accurate.
            val hasInaccurateDistance = totalDistance?.dataSeries?.any { !it.isAccurate } ?: false

            // Each week interval gets its own bucket. The special series are passed separately so
            // they are not counted as events. Unlike the totals above, the accuracy flag looks at
            // every distance point, including points outside the range.
            val weekData = weeksIntervals.map { week -> generateCountersWeek(week, filteredElements, totalCoached, totalDistance, isForSeverity, currentSpeedUnit) }

            // Severity totals over the whole range are only built for the severity query.
            // Otherwise the field is null.
            val severityData = if (isForSeverity) getCountersBySeverity(filteredElements, timeRange) else null

            DriverProfileCounters(
                averageCoached = averageCoached,
                averageEvents = averageEvents,
                totalDistance = totalDistanceDriven,
                weeks = weekData,
                isNotAccurate = hasInaccurateDistance,
                totalCountersBySeverity = severityData
            )
        }
    }

    /**
     * Sums the values of points dated inside this one week, with a null value counting as 0.
     * Event, coached and distance totals come from separate series. Distance is summed raw and
     * converted only after the loops.
     */
    private fun generateCountersWeek(
        timeRange: DriverProfileTimeRange,
        filteredElements: List<DriverProfileNetworkCounters>,
        coachedElement: DriverProfileNetworkCounters?,
        distanceElement: DriverProfileNetworkCounters?,
        isForSeverity: Boolean,
        currentSpeedUnit: SpeedUnit
    ): DPCountersWeeks {
        val countersWeek = DPCountersWeeks(timeRange)
        filteredElements.forEach { countersElement ->
            countersElement.dataSeries.forEach {
                if (DateTimeStringUtils.isDateInsideInterval(it.date ?: "", timeRange.startTimeDate, timeRange.endTimeDate)) {
                    countersWeek.totalEvents += (it.value ?: 0)
                }
            }
        }
        // Severity totals per week use the week's own time range, so their averages are per week
        // of that interval.
        if (isForSeverity) {
            countersWeek.countersBySeverity = getCountersBySeverity(filteredElements, timeRange)
        }
        coachedElement?.run {
            dataSeries.forEach {
                if (DateTimeStringUtils.isDateInsideInterval(it.date ?: "", timeRange.startTimeDate, timeRange.endTimeDate)) {
                    countersWeek.totalCoached += (it.value ?: 0)
                }
            }
        }

        distanceElement?.run {
            dataSeries.forEach {
                if (DateTimeStringUtils.isDateInsideInterval(it.date ?: "", timeRange.startTimeDate, timeRange.endTimeDate)) {
                    countersWeek.totalDistance += (it.value ?: 0)
                    // The flag is ORed with each in-week point, so one inaccurate distance point
                    // marks the whole week, and later accurate points cannot clear it.
                    var isDistanceAccurate = countersWeek.isNotAccurate
                    isDistanceAccurate = !it.isAccurate || isDistanceAccurate
                    countersWeek.isNotAccurate = isDistanceAccurate
                }
            }
        }
        // Runs even without a distance series, in which case the week's 0 is converted.
        countersWeek.totalDistance = when (currentSpeedUnit) {
            SpeedUnit.Kph -> DistanceUtils.toKilometers(countersWeek.totalDistance)
            else -> DistanceUtils.toMiles(countersWeek.totalDistance)
        }
        return countersWeek
    }

    /**
     * Labels "1" to "4" map to minor, moderate, major and critical. Points from series with any
     * other label are skipped by the when, but they still trigger the average recalculation below.
     */
    private fun getCountersBySeverity(filteredElements: List<DriverProfileNetworkCounters>, timeRange: DriverProfileTimeRange): DPCountersWeeksBySeverity {
        return DPCountersWeeksBySeverity().apply {
            filteredElements.forEach { countersElement ->
                countersElement.dataSeries.forEach {
                    if (DateTimeStringUtils.isDateInsideInterval(it.date ?: "", timeRange.startTimeDate, timeRange.endTimeDate)) {
                        when (countersElement.label) {
                            "1" -> totalEventsMinor += (it.value ?: 0)
                            "2" -> totalEventsModerate += (it.value ?: 0)
                            "3" -> totalEventsMajor += (it.value ?: 0)
                            "4" -> totalEventsCritical += (it.value ?: 0)
                        }

                        // The averages are recomputed after every in-range point, so the last pass
                        // leaves them matching the final totals. Example: 3 major events over 21
                        // days gives weekCount 3.0 and averageEventsMajor 1.0. Without any
                        // in-range point the averages are never assigned.
                        val weekCount = timeRange.numberOfDaysForGraph.toDouble() / 7.0
                        averageEventsMinor = totalEventsMinor / weekCount
                        averageEventsModerate = totalEventsModerate / weekCount
                        averageEventsMajor = totalEventsMajor / weekCount
                        averageEventsCritical = totalEventsCritical / weekCount
                    }
                }
            }
        }
    }

    /**
     * Parses the yyyy-MM-dd week bounds. A bound that cannot be parsed falls back to the current
     * date before the interval text is formatted.
     */
    suspend fun getLastWeekSafetyScore(driverId: String): DriverProfileSafetyScoreWeek? {
        val safetyScore = driverProfileNetworkDataSource.getSafetyScoreLastWeek(driverId = driverId)

        return safetyScore?.run {
            val weekStartDate = DateTimeStringUtils.getDateForAPIString(weekStart, "yyyy-MM-dd") ?: Date()
            val weekEndDate = DateTimeStringUtils.getDateForAPIString(weekEnd, "yyyy-MM-dd") ?: Date()
            DriverProfileSafetyScoreWeek(
                date = DateTimeStringUtils.getIntervalTextFormatted(weekStartDate, weekEndDate),
                value = safetyScore.safetyScore,
                offset = safetyScore.safetyScoreOffset,
                trendType = DriverProfileTrendEnum.getDriverProfileTrendEnum(safetyScore.trendType),
                safetyScoreThreshold = safetyScore.metaData?.safetyScoreThreshold?.toInt()
            )
        }
    }

    /**
     * Makes both network calls and returns null unless both responses are non-null.
     */
    suspend fun getSafetyScoreDetails(driverId: String, timeRange: DriverProfileTimeRange): DriverProfileSafetyScoreDetails? {
        val safetyScoreResponse = driverProfileNetworkDataSource.getSafetyScore(
            driverId = driverId,
            startDateTime = timeRange.startTimeUTC,
            endDateTime = timeRange.endTimeUTC,
        )
        val kpiPenaltiesResponse = driverProfileNetworkDataSource.getKpiTypePenalties()

        // Highest max penalty over all behaviours of all families; penalties are scaled against it
        val maxPenalty = if (safetyScoreResponse != null && kpiPenaltiesResponse != null) {
            // The first family's largest maxPenalty seeds a fold over the remaining families, and
            // a null maxPenalty counts as 0.0. Example: family maxima 2.0, 5.0 and 3.0 give 5.0.
            // With no families the result is null, which becomes 0.0 below.
            kpiPenaltiesResponse.families
                .firstOrNull()
                ?.let { firstFamily ->
                    firstFamily.behaviours.maxOfOrNull { behaviour -> behaviour.maxPenalty ?: 0.0 } ?: 0.0
                }
                ?.let { firstMax ->
                    kpiPenaltiesResponse.families
                        .drop(1)
                        .fold(firstMax) { acc, family ->
                            val familyMax = family.behaviours
                                .maxOfOrNull { it.maxPenalty ?: 0.0 } ?: 0.0
                            maxOf(acc, familyMax)
                        }
                }
        } else {
            null
        }

        return if (safetyScoreResponse != null && kpiPenaltiesResponse != null) {
            // A maximum of 0.0 makes every scaled penalty below a division by zero, giving
            // Infinity or NaN as a Float.
            val maxPenaltyNonNull = maxPenalty ?: 0.0
            val generatedWeeks = DateTimeStringUtils.getWeeksForTimeRange(endTimeDate = timeRange.endTimeDate, startTimeDate = timeRange.startTimeDate)
            // Score weeks and penalty weeks come from the same generated intervals, so each
            // penalty list lines up index by index with weeks.
            val weeks = generatedWeeks.map { generateSafetyScoreWeek(it, safetyScoreResponse) }
            // For every family and behaviour, builds one value per week in week order. Each value
            // is the raw penalty divided by the maximum; for example, 2.5 against 5.0 gives 0.5f.
            // A week with no matching point gives 0.0f.
            val kpiPenalties = kpiPenaltiesResponse.families.map { kpiPenaltyFamily ->
                val behaviours = kpiPenaltyFamily.behaviours.map { kpiPenaltyItem ->
                    KpiPenaltiesBehaviour(
                        localizedName = kpiPenaltyItem.localizedName,
                        penaltyForWeek = generatedWeeks.map { weekTimeRange ->
                            // The first matching penalty with a value inside the week is used
                            var penaltyValue: Float? = null
                            // A penalty item matches by label equal to the behaviour name. If a
                            // matching item has no point inside the week, penaltyValue stays null,
                            // so a later item with the same label can still supply one. A null
                            // point value scales to 0.
                            safetyScoreResponse.penalties.forEach { penaltyItem ->
                                if (penaltyValue == null && penaltyItem.label == kpiPenaltyItem.name) {
                                    penaltyItem.dataSeries.firstOrNull {
                                        DateTimeStringUtils.isDateInsideInterval(
                                            it.date ?: "",
                                            weekTimeRange.startTimeDate,
                                            weekTimeRange.endTimeDate
                                        )
                                    }?.let { penalty ->
                                        penaltyValue = ((penalty.value ?: 0.0) / maxPenaltyNonNull).toFloat()
                                    }
                                }
                            }

                            penaltyValue ?: 0.0f
                        }
                    )
                }
                DriverProfileKpiPenalty(kpiPenaltyFamily.localizedName, behaviours)
            }

            DriverProfileSafetyScoreDetails(
                weeks = weeks,
                penalties = kpiPenalties
            )
        } else {
            null
        }
    }

    /**
     * In each of the three series, a later in-week point overwrites an earlier one, so the last
     * matching point wins. Value and offset always come from the same point, and a null coached
     * value becomes 0.
     */
    private fun generateSafetyScoreWeek(timeRange: DriverProfileTimeRange, safetyScoreResponse: DriverProfileNetworkSafetyScore): DriverProfileSafetyScoreWeekEx {
        val weekSafetyScore = DriverProfileSafetyScoreWeekEx(timeRange)
        safetyScoreResponse.dataSeries.forEach {
            if (DateTimeStringUtils.isDateInsideInterval(it.date ?: "", timeRange.startTimeDate, timeRange.endTimeDate)) {
                weekSafetyScore.value = it.value
                weekSafetyScore.offset = it.offset
            }
        }
        safetyScoreResponse.trendlineDataSeries.forEach {
            if (DateTimeStringUtils.isDateInsideInterval(it.date ?: "", timeRange.startTimeDate, timeRange.endTimeDate)) {
                weekSafetyScore.trendPosition = it.value
            }
        }
        safetyScoreResponse.coachedDataSeries.forEach {
            if (DateTimeStringUtils.isDateInsideInterval(it.date ?: "", timeRange.startTimeDate, timeRange.endTimeDate)) {
                weekSafetyScore.totalCoached = it.value ?: 0
            }
        }

        // The same response-level threshold is copied into every week.
        weekSafetyScore.safetyScoreThreshold = safetyScoreResponse.metaData?.safetyScoreThreshold?.toInt()
        return weekSafetyScore
    }
}
