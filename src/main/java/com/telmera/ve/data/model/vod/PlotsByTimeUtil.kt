/*
 * Groups journey plots into 24-hour slots keyed by an Int taken from each plot's local time. It
 * then hands the map to PrivacyUtil, whose reduced map replaces it. The sorted slot keys drive
 * wrap-around slot navigation.
 */
package com.telmera.ve.data.model.vod

import com.telmera.ve.domain.utils.DateTimeStringUtils

/**
 * Holds the JourneyPlotTp items grouped by time slot
 */
object PlotsByTimeUtil {
    private var plotsByTime: HashMap<Int, ArrayList<JourneyPlotTp>> = HashMap()
    private lateinit var positionsByTimeIndex: Array<Int>

    fun getPlotsByTime() = plotsByTime

    /**
     * A null list keeps the previous grouping but still rebuilds the sorted keys. PrivacyUtil
     * reads plotsByTime back through getPlotsByKeyTime, so the map must be filled before
     * createPrivacyRangesBy and replaced only after it.
     */
    fun createTimesBy(plots: List<JourneyPlotTp>?) {
        plots?.let {
            plotsByTime.clear()
            plots.forEach {
                it.addPlotToTime()
            }
            PrivacyUtil.createPrivacyRangesBy(plotsByTime)
            plotsByTime = PrivacyUtil.groupPrivatePlotsBy(plotsByTime)
        }

        positionsByTimeIndex = plotsByTime.keys.toTypedArray().sortedArray()
    }

    /**
     * Wraps from the last key to the first. An unknown index gives position -1, so it yields the
     * first key. An empty or unbuilt key array throws, and the method returns index unchanged.
     */
    fun getNextPositionBy(index: Int): Int {
        return try {
            val currentIndexPosition = positionsByTimeIndex.indexOf(index)
            if (currentIndexPosition == positionsByTimeIndex.size - 1) {
                positionsByTimeIndex.first()
            } else {
                positionsByTimeIndex[currentIndexPosition + 1]
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            index
        }
    }

    /**
     * Wraps from the first key to the last. An unknown index reads position -2, throws, and
     * returns index unchanged.
     */
    fun getPreviousPositionBy(index: Int): Int {
        return try {
            val currentIndexPosition = positionsByTimeIndex.indexOf(index)
            if (currentIndexPosition == 0) {
                positionsByTimeIndex.last()
            } else {
                positionsByTimeIndex[currentIndexPosition - 1]
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            index
        }
    }

    private fun JourneyPlotTp.addPlotToTime() {
        val timeSlot =
            DateTimeStringUtils.roundDateTo24hourSlot(DateTimeStringUtils.convertUtcToLocalTime(timeUtc))
        val plotsList = if (plotsByTime.containsKey(timeSlot)) {
            plotsByTime[timeSlot]!!
        } else {
            ArrayList()
        }
        plotsList.add(this)
        plotsByTime[timeSlot] = plotsList
    }

    fun getAvailableTimes() =
        DateTimeStringUtils.getHourTimeSlotForHourRange(plotsByTime.keys.toList()).toList()

    fun getPlotsByKeyTime(time: Int): ArrayList<JourneyPlotTp>? {
        return plotsByTime[time]
    }
}
