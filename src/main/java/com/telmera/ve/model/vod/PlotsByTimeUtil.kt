/*
 * Groups journey trail points by local time slot and steps through those slots in a loop.
 * createTimesBy must run first: it rebuilds the shared plotsByTime map, passes it through
 * PrivacyUtil and sets the lateinit positionsByTimeIndex that the next and previous methods read.
 */
package com.telmera.ve.model.vod

import com.telmera.ve.domain.utils.DateTimeStringUtils.convertUtcToLocalTime
import com.telmera.ve.domain.utils.DateTimeStringUtils.getHourTimeSlotForHourRange
import com.telmera.ve.domain.utils.DateTimeStringUtils.roundDateTo24hourSlot

import java.text.ParseException
import java.util.ArrayList
import java.util.HashMap

object PlotsByTimeUtil {

    var plotsByTime: HashMap<Int, ArrayList<JourneyPlotTp>> = HashMap()
        private set

    /**
     * If plots is null, the map keeps its old contents, but the index is still rebuilt from its
     * current keys.
     */
    @Throws(ParseException::class)
    fun createTimesBy(plots: List<JourneyPlotTp>?) {
        if (plots != null) {
            plotsByTime.clear()

            plots.forEach { plot ->
                addPlotToTime(plot)
            }

            // Sort plots into ranges of private / public
            PrivacyUtil.createPrivacyRangesBy(plotsByTime)

            // Group together plots by their privacy ranges
            plotsByTime = PrivacyUtil.groupPrivatePlotsBy(plotsByTime)
        }

        // Sorting the keys makes stepping follow slot order, so keys {14, 9, 20} become [9, 14,
        // 20].
        positionsByTimeIndex = plotsByTime.keys.sorted().toTypedArray()
    }

    private lateinit var positionsByTimeIndex: Array<Int>

    /**
     * Wraps around the ends: with [9, 14, 20], the index 20 gives 9 and the index 14 gives 20.
     */
    fun getNextPositionBy(index: Int): Int {
        val nextPosIndex = positionsByTimeIndex.indexOf(index)
        return if (nextPosIndex == positionsByTimeIndex.size - 1) {
            positionsByTimeIndex.first()
        } else {
            positionsByTimeIndex[nextPosIndex + 1]
        }
    }

    /**
     * With [9, 14, 20], the index 9 wraps to 20.
     */
    fun getPreviousPositionBy(index: Int): Int {
        val previousPoseIndex = positionsByTimeIndex.indexOf(index)
        return if (previousPoseIndex == 0) {
            positionsByTimeIndex.last()
        } else {
            positionsByTimeIndex[previousPoseIndex - 1]
        }
    }

    /**
     * Appends the plot to its slot's list and creates the list if it is missing, so plots within a
     * slot keep their input order.
     */
    private fun addPlotToTime(plot: JourneyPlotTp) {
        val slot = roundDateTo24hourSlot(convertUtcToLocalTime(plot.timeUtc))

        val existingPlotsAtSameTime: ArrayList<JourneyPlotTp> = when (plotsByTime.containsKey(slot)) {
            true -> plotsByTime[slot]!!
            false -> arrayListOf()
        }
        existingPlotsAtSameTime.add(plot)
        plotsByTime[slot] = existingPlotsAtSameTime
    }

    fun getAvailableTimes() = getHourTimeSlotForHourRange(plotsByTime.keys
        .toList()).toList()

    fun getPlotsByKeyTime(time: Int): ArrayList<JourneyPlotTp>? = plotsByTime[time]
}
