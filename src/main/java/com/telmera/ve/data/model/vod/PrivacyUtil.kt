/*
 * Records which time spans of a journey are private and thins the slot map so that each private
 * run keeps only its first plot. createPrivacyRangesBy must run first: it fills the ranges, the
 * flags for fully private slots and the first private plot of each run. groupPrivatePlotsBy and
 * isPrivate then read that state. All state sits in this shared object and is cleared at the start
 * of each build.
 */
package com.telmera.ve.data.model.vod

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Tracks the private time ranges of plots and groups plots by time slot, keeping the
 * non private plots plus the first private plot of each range
 */
object PrivacyUtil {
    private val ranges = ArrayList<PrivacyRange>()
    private val privateRangeByTime: HashMap<Int, Boolean> = HashMap()
    private val arrayPositionByTimeIndex: HashMap<Int, Int> = HashMap()
    private val firstPlotsInPrivateRange: HashMap<Int, ArrayList<JourneyPlotTp>> = HashMap()

    fun createPrivacyRangesBy(plotsByTime: HashMap<Int, ArrayList<JourneyPlotTp>>) {
        clearPreviousData()
        var currentIndexInArray = 0
        // Slots are walked in ascending key order. A slot whose plots are all private becomes one
        // range from its first plot to its last and is flagged so that its list is emptied later.
        // Mixed slots are split into runs.
        plotsByTime.toSortedMap().forEach { (timeSlot, plots) ->
            if (arePLotsPrivateAt(timeSlot)) {
                addTimeRange(plots.first(), plots.last())
                privateRangeByTime[timeSlot] = true
                arrayPositionByTimeIndex[timeSlot] = currentIndexInArray
            } else {
                createPrivateRange(plots, timeSlot)
            }
            currentIndexInArray++
        }
    }

    private fun clearPreviousData() {
        firstPlotsInPrivateRange.clear()
        ranges.clear()
        privateRangeByTime.clear()
        arrayPositionByTimeIndex.clear()
    }

    /**
     * Example: [N, P1, P2, N, P3] gives the ranges P1..P2 and P3..P3 and saves P1 and P3 as first
     * plots. previousNormalPlot is set to every plot, so when a non-private plot closes a run it
     * holds that run's last private plot.
     */
    private fun createPrivateRange(plots: ArrayList<JourneyPlotTp>, time: Int) {
        if (plots.isTherePrivatePlotsAt()) {
            var firstPrivatePlot: JourneyPlotTp? = null
            var previousNormalPlot: JourneyPlotTp? = null

            for (plot: JourneyPlotTp in plots) {
                if (firstPrivatePlot == null || previousNormalPlot == null || plot.isPrivate) {
                    if (plot.isPrivate && firstPrivatePlot == null) {
                        firstPrivatePlot = plot
                        saveFirstPlotAt(
                            time,
                            plot
                        )
                    }
                } else {
                    // The range ends at the last private plot before this non-private one. A
                    // private run that reaches the slot's end gets its range after the loop.
                    addTimeRange(firstPrivatePlot, previousNormalPlot)
                    firstPrivatePlot = null
                }

                previousNormalPlot = plot
            }
            if (firstPrivatePlot != null && previousNormalPlot != null) {
                addTimeRange(firstPrivatePlot, previousNormalPlot)
            }
        }
    }

    private fun ArrayList<JourneyPlotTp>.isTherePrivatePlotsAt() =
        this.any { it.isPrivate }

    private fun saveFirstPlotAt(index: Int, plot: JourneyPlotTp) {
        val firstPlots = if (firstPlotsInPrivateRange.containsKey(index)) {
            firstPlotsInPrivateRange[index]!!
        } else {
            ArrayList()
        }
        firstPlots.add(plot)
        firstPlotsInPrivateRange[index] = firstPlots
    }

    private fun addTimeRange(plotFrom: JourneyPlotTp, plotTo: JourneyPlotTp) {
        // The quoted 'Z' is matched as literal text, so the string is read in the formatter's
        // default time zone. Text that does not match the pattern makes parse throw
        // ParseException.
        val dateFormat =
            SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'", Locale.getDefault())
        val dateFrom = dateFormat.parse(plotFrom.timeUtc)
        val dateTo = dateFormat.parse(plotTo.timeUtc)
        ranges.add(PrivacyRange(dateFrom, dateTo))
    }

    fun groupPrivatePlotsBy(
        plotsByTime: HashMap<Int, ArrayList<JourneyPlotTp>>
    ): HashMap<Int, ArrayList<JourneyPlotTp>> {
        val newPlotsByTime: HashMap<Int, ArrayList<JourneyPlotTp>> = HashMap()

        // Example: the mixed slot [N1, P1, P2, N2, P3] becomes [N1, P1, N2, P3], ordered by the
        // timeUtc string. A fully private slot becomes an empty list.
        plotsByTime.forEach { (timeSlot, plots) ->
            if (isRangePrivateAt(timeSlot)) {
                newPlotsByTime[timeSlot] = ArrayList()
            } else {
                val filterPlots = ArrayList(plots.filter { !it.isPrivate })
                if (firstPlotsInPrivateRange.containsKey(timeSlot)) {
                    filterPlots.addAll(
                        firstPlotsInPrivateRange[timeSlot]!!
                    )
                    if (filterPlots.size > 1) {
                        filterPlots.sortBy { it.timeUtc }
                    }
                }
                newPlotsByTime[timeSlot] = filterPlots
            }
        }
        return newPlotsByTime
    }

    /**
     * Reads from PlotsByTimeUtil, not from the map being walked. When called through createTimesBy
     * they are the same map, so the key is present.
     */
    private fun arePLotsPrivateAt(time: Int) = PlotsByTimeUtil.getPlotsByKeyTime(time)!!.all {
        it.isPrivate
    }

    private fun isRangePrivateAt(time: Int): Boolean {
        return if (privateRangeByTime.containsKey(time)) {
            privateRangeByTime[time]!!
        } else {
            false
        }
    }

    private data class PrivacyRange(val from: Date, val to: Date)

    /**
     * Bounds are inclusive, so a date equal to a range's from or to counts as private. A null date
     * returns false.
     */
    fun isPrivate(date: Date?): Boolean {
        date?.let { eventDate ->
            ranges.forEach {
                if (eventDate >= it.from && eventDate <= it.to) return true
            }
        }

        return false
    }
}
