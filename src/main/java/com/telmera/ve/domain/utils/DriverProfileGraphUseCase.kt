/*
 * Builds the axis labels and colors for a driver profile graph. Y labels come from a maximum value
 * rounded up to a multiple of 20 and split into quarters. X labels are either month names or week
 * intervals, each paired with its day offset. Colors pick green, red or gray from a score and
 * threshold or from an offset.
 */
package com.telmera.ve.domain.utils

import androidx.compose.ui.graphics.Color
import com.telmera.ve.data.network.driverProfile.model.DriverProfileTimeRange
import com.telmera.ve.ui.theme.onBackgroundVariantGray
import com.telmera.ve.ui.theme.safetyScoreGreen
import com.telmera.ve.ui.theme.safetyScoreRed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.abs

object DriverProfileGraphUseCase {
    fun getYAxisValues(max: Double): List<Long> {
        // Up to 10 uses fixed ticks. Above that, a max of 45 rounds to 60 and gives 60, 45, 30,
        // 15, 0; the top is a multiple of 20, so top / 4 divides exactly.
        return if (max <= 10) {
            listOf(10L, 5L, 0L)
        } else {
            val top = getYAxisMax(max)
            val step = top / 4
            listOf(top, step * 3, step * 2, step, 0)
        }
    }

    fun getXAxisValues(
        divideByMonths: Boolean,
        timeRange: DriverProfileTimeRange,
        weeks: List<DriverProfileTimeRange>
    ): List<Pair<Int, String>> {
        return if (divideByMonths) {
            getListMonths(
                dateFrom = timeRange.startTimeDate,
                dateTo = timeRange.endTimeDate
            )
        } else {
            // Each week becomes its startDayIndex paired with its interval label, with the first
            // letter uppercased.
            weeks.map { time ->
                val startDay = time.startDayIndex
                val weekString = DateTimeStringUtils.getIntervalTextFormatted(
                    time.startTimeDate,
                    time.endTimeDate,
                    "MMM dd",
                    "dd"
                )
                val weekStringUppercase = weekString.replaceFirstChar { it.uppercase() }
                Pair(startDay, weekStringUppercase)
            }
        }
    }

    private fun getListMonths(dateFrom: Date, dateTo: Date): MutableList<Pair<Int, String>> {
        val m_timeFormat = SimpleDateFormat("MMM", Locale.getDefault())
        val startDate = Calendar.getInstance()
        startDate.time = dateFrom
        val months = mutableListOf<Pair<Int, String>>()
        // Each pass labels the current month, then jumps to day 1 of the next, so only the first
        // entry can start mid-month. From March 15 to May 10 this yields (0, Mar), (17, Apr), (47,
        // May); a start after the end gives an empty list.
        while (startDate.time.time <= dateTo.time) {
            val currentTime = startDate.time.time
            val monthString = m_timeFormat.format(startDate.time)
            val monthStringUppercase = monthString.replaceFirstChar { it.uppercase() }
            startDate.add(Calendar.MONTH, 1)
            startDate.set(Calendar.DAY_OF_MONTH, 1)
            // The offset is counted in whole days from dateFrom, truncated by the conversion.
            val currentDay =
                (TimeUnit.DAYS.convert(abs(currentTime - dateFrom.time), TimeUnit.MILLISECONDS))
                    .toInt()

            months.add(Pair(currentDay, monthStringUppercase))
        }
        return months
    }

    // Rounds up to the next multiple of 20
    private fun getYAxisMax(max: Double): Long {
        // An exact multiple stays as it is: 40 gives 40, while 40.5 or 41 give 60.
        val top: Long = if (max % 20 == 0.0) {
            max.toLong()
        } else {
            ((max / 20).toInt()) * 20L + 20L
        }
        return top
    }

    fun getSafetyScoreColor(
        safetyScore: Int?,
        threshold: Int?
    ): Color {
        // A missing score or threshold gives gray; a score equal to the threshold counts as green.
        return if (safetyScore != null && threshold != null) {
            if (safetyScore >= threshold) safetyScoreGreen else safetyScoreRed
        } else {
            onBackgroundVariantGray
        }

    }

    fun getSafetyScoreOffsetColor(
        offset: Int?,
    ): Color {
        return if (offset != null) {
            // Offsets of 0 or below are red.
            if (offset >= 1) safetyScoreGreen else safetyScoreRed
        } else {
            onBackgroundVariantGray
        }

    }
}
