/*
 * Builds privacy time ranges from journey plots grouped under integer time keys, then answers
 * whether a date or a bucket position falls in private data, and thins private plots for display.
 * createPrivacyRangesBy must run first, because it clears and refills the shared state: the date
 * ranges, the keys of fully private buckets, their sorted positions, and the first plot of each
 * private run. groupPrivatePlotsBy, isTheRangePrivateInPosition and isPrivate only read that
 * state, so their results reflect the last build.
 */
package com.telmera.ve.model.vod

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object PrivacyUtil {

    private val sdf = SimpleDateFormat(
        "yyyy'-'MM'-'dd'T'HH':'mm':'ss"
    )
    /**
     * Parses plot timeUtc strings; 'Z' is matched as a literal character, so no zone is read from
     * the text.
     */
    private val plotApiSdf = SimpleDateFormat(
        "yyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'"
    )

    private val ranges: ArrayList<PrivacyRange> = arrayListOf()
    /**
     * Keys of buckets whose plots are all private; only true is ever stored, and an absent key
     * reads as false.
     */
    private val privateRangeByTime = hashMapOf<Int, Boolean>()
    /**
     * Maps each fully private bucket key to its position in ascending key order; getTimeIndexBy
     * reads it in reverse.
     */
    private val arrayPositionByTimeIndex = hashMapOf<Int, Int>()
    /**
     * First plot of each private run in a partly private bucket, kept so that grouping shows one
     * plot per run.
     */
    private val firstPlotsInPrivateRange = hashMapOf<Int, ArrayList<JourneyPlotTp>>()

    @Throws(ParseException::class)
    fun createPrivacyRangesBy(
        plotsByTime: HashMap<Int, ArrayList<JourneyPlotTp>>,
        accountTimeZone: String = "UTC"
    ) {
        clearPreviousData()
        sdf.timeZone = TimeZone.getTimeZone(accountTimeZone)
        var index = 0
        // Sorting makes index the bucket's rank by ascending key; for example, keys 30, 10, 20 get
        // positions 2, 0, 1.
        plotsByTime.toSortedMap { time1, time2 ->
            time1.compareTo(time2)
        }.forEach { (time, plots) ->
            if (arePLotsPrivateAt(time)) {
                // The privacy check reads the list that PlotsByTimeUtil holds for this key, not
                // plots; a fully private bucket becomes one range from its first plot to its last
                // plot.
                addTimeRange(plots.first(), plots.last())
                privateRangeByTime[time] = true
                arrayPositionByTimeIndex[time] = index
            } else {
                createPrivateRange(plots, time)
            }
            index++
        }
    }

    private fun clearPreviousData() {
        firstPlotsInPrivateRange.clear()
        ranges.clear()
        privateRangeByTime.clear()
        arrayPositionByTimeIndex.clear()
    }

    @Throws(ParseException::class)
    private fun createPrivateRange(plots: ArrayList<JourneyPlotTp>, time: Int) {
        if (!isTherePrivatePlotsAt(plots)) return
        var from: JourneyPlotTp? = null
        var to: JourneyPlotTp? = null
        // A run closes on the first non-private plot after it; a run still open at the list end
        // closes on the last plot.
        plots.forEachIndexed { _, plot ->

            if (from != null && to != null && !plot.isPrivate) {
                addTimeRange(from!!, to!!)
                from = null
                to = null
            } else if (plot.isPrivate && from == null) {
                saveFirstPlotAt(time, plot)
                from = plot
            }
            // to trails each plot, so a range closed on a non-private plot ends at the last
            // private plot. For P1, N2, P3, P4 the ranges are P1–P1 and P3–P4, and P1 and P3 are
            // saved as first plots.
            to = plot
        }
        if (from != null && to != null) {
            addTimeRange(from!!, to!!)
        }
    }

    private fun isTherePrivatePlotsAt(plots: ArrayList<JourneyPlotTp>): Boolean =
        plots.any { it.isPrivate }

    private fun saveFirstPlotAt(index: Int, plot: JourneyPlotTp) {
        val plots = if (firstPlotsInPrivateRange.containsKey(index)) {
            firstPlotsInPrivateRange[index]!!
        } else {
            arrayListOf()
        }
        plots.add(plot)
        firstPlotsInPrivateRange[index] = plots
    }

    @Throws(ParseException::class)
    private fun addTimeRange(plotFrom: JourneyPlotTp, plotTo: JourneyPlotTp) {
        // A ParseException propagates to the caller, and ranges added before it stay in the list.
        val from = plotApiSdf.parse(plotFrom.timeUtc)!!
        val to = plotApiSdf.parse(plotTo.timeUtc)!!
        ranges.add(PrivacyRange(from, to))
    }

    fun groupPrivatePlotsBy(plotsByTime: HashMap<Int, ArrayList<JourneyPlotTp>>): HashMap<Int, ArrayList<JourneyPlotTp>> {
        val groupedPrivatePlotsByTime = hashMapOf<Int, ArrayList<JourneyPlotTp>>()
        plotsByTime.forEach { (time, plots) ->
            if (isRangePrivateAt(time)) {
                // Fully private buckets are emptied in the result.
                groupedPrivatePlotsByTime[time] = arrayListOf()
            } else {
                // Keeps the non-private plots plus the first plot of each private run, sorted by
                // their timeUtc text; for example, P1, N2, P3, P4 gives P1, N2, P3.
                val finalPlots = ArrayList(plots.filter { !it.isPrivate })
                if (firstPlotsInPrivateRange.containsKey(time)) {
                    finalPlots.addAll(firstPlotsInPrivateRange[time]!!)
                    if (finalPlots.size > 1) {
                        finalPlots.sortBy {
                            it.timeUtc
                        }
                    }
                }
                groupedPrivatePlotsByTime[time] = finalPlots
            }
        }
        return groupedPrivatePlotsByTime
    }

    private fun arePLotsPrivateAt(time: Int): Boolean {
        val plots = PlotsByTimeUtil.getPlotsByKeyTime(time)
        // True when no plot is non-private, so an empty list counts as private.
        return !plots?.any { !it.isPrivate }!!
    }

    private fun getTimeIndexBy(position: Int): Int? {
        // A linear search of the reverse mapping; only fully private buckets have positions.
        arrayPositionByTimeIndex.forEach { (time, plotPosition) ->
            if (position == plotPosition) {
                return time
            }
        }
        return null
    }

    /**
     * False for any position that is not tied to a fully private bucket.
     */
    fun isTheRangePrivateInPosition(position: Int): Boolean {
        getTimeIndexBy(position)?.let {
            return isRangePrivateAt(it)
        } ?: return false
    }

    private fun isRangePrivateAt(time: Int) = privateRangeByTime[time] ?: false

    fun isPrivate(time: Date?): Boolean {
        if (time == null) return false
        ranges.forEach {
            // Both ends are inclusive, so a time equal to a range's from or to counts as private.
            if (time >= it.from && time <= it.to) {
                return true
            }
        }
        return false
    }

    private data class PrivacyRange(
        val from: Date,
        val to: Date
    )
}
