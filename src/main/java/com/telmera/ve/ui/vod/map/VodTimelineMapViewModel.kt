/*
 * Holds the timeline map screen's selection of vehicle, date and hour slot, and serves plots for
 * the selected slot out of PlotsByTimeUtil.plotsByTime, a map keyed by hour slot. It owns the
 * VodTimelineAdapter, acts as its click listener and fills its plots list directly. The activity
 * observes its LiveData for visibility, button state, the slot label and navigation. Hour steps
 * move the slot through PlotsByTimeUtil and disable the buttons until the activity reports the
 * markers drawn.
 */
package com.telmera.ve.ui.vod.map

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.model.vod.PlotsByTimeUtil
import com.telmera.ve.ui.lifecycle.SingleLiveEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.core.KoinComponent

class VodTimelineMapViewModel(application: Application) : AndroidViewModel(application), KoinComponent,
    MapTimelineOnClickListener {

    /**
     * Reading this before setVehicle or setSelectedDate throws
     * UninitializedPropertyAccessException; the activity calls those setters only when the extras
     * carry the values.
     */
    lateinit var selectedVehicle: CategoryVehicle
    lateinit var selectedDate: Date
    private var lastAvailableVideoDate: Date? = null

    private val plotsByTime = PlotsByTimeUtil.plotsByTime
    /**
     * The current slot's list; getJourneyPlots and the step functions take the map's own list, not
     * a copy.
     */
    private var plotsInSelectedHour: MutableList<JourneyPlotTp> = mutableListOf()

    val dataPresentViewVisibility = MutableLiveData<Int>()
    val previousHourButtonEnabled = MutableLiveData<Boolean>()
    val nextHourButtonEnabled = MutableLiveData<Boolean>()
    /**
     * Stays -1 until setSelectedHourSlot runs, and -1 is then looked up like any other key.
     */
    private var selectedHourSlot = -1
    /**
     * Index of the last clicked row in adapter.plots, or -1 before any click or when indexOf finds
     * no match.
     */
    var selectedPlotPosition = -1

    /**
     * Grows with each setPlots call and is emptied only by clearPlots; it is the value posted to
     * onTimeLineReadyEvent.
     */
    private val plots = mutableListOf<JourneyPlotTp>()
    var adapter = VodTimelineAdapter(this)

    val onTimelineEventClickLiveData = MutableLiveData<JourneyPlotTp>()
    val onPlotPreviewClickLiveData = MutableLiveData<JourneyPlotTp>()
    private val onTimeLineReadyEvent = SingleLiveEvent<List<JourneyPlotTp>>()
    val selectedHourSlotLiveData = MutableLiveData<Int>()

    /**
     * Has no value until getJourneyPlots first posts it, and the activity reads it with !!.
     */
    var loadingActive = MutableLiveData<Boolean>()

    init {
        // notifyDataSetChanged triggers onChanged, so every adapter refill also posts a visibility
        // from the row count: 0 rows gives GONE, 3 rows gives VISIBLE.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                onPlotsCountChange(adapter.itemCount)
            }
        })
    }

    fun getSelectedHourSlot(): Int{ return selectedHourSlot }

    fun setLastAvailableRecordingDate(date: Date) {
        lastAvailableVideoDate = date
    }

    fun setPlots(plots: List<JourneyPlotTp>) {
        this.plots.addAll(plots)
        getJourneyPlots()
    }

    fun clearPlots() {
        plots.clear()
    }


    private fun getJourneyPlots() {
        // postValue keeps only the last value when called twice before the main thread runs, so
        // observers usually see only false.
        loadingActive.postValue(true)
        try {
            loadingActive.postValue(false)
            onTimeLineReadyEvent.postValue(plots)
            // A missing slot keeps the previous list, which is empty on the first call.
            if (plotsByTime.containsKey(selectedHourSlot)) {
                plotsInSelectedHour = plotsByTime[selectedHourSlot]!!
            }
            if (plotsInSelectedHour.isEmpty()) {
                dataPresentViewVisibility.postValue(View.GONE)
            } else {
                dataPresentViewVisibility.postValue(View.VISIBLE)
            }

            // Rows are replaced in the adapter, like the hour-step functions.
            adapter.plots.clear()
            adapter.plots.addAll(plotsInSelectedHour)

            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            dataPresentViewVisibility.postValue(View.GONE)
            e.printStackTrace()
        }
    }

    private fun onPlotsCountChange(count: Int) {
        dataPresentViewVisibility.postValue(if (count == 0) View.GONE else View.VISIBLE)
    }

    /**
     * indexOf returns the first row equal to the clicked plot.
     */
    override fun onTimelineEventClick(journeyPlotTp: JourneyPlotTp) {
        //Save clicked position
        selectedPlotPosition = adapter.plots.indexOf(journeyPlotTp)
        onTimelineEventClickLiveData.postValue(journeyPlotTp)
    }

    override fun onPreviewVideoClick(journeyPlotTp: JourneyPlotTp) {
        onPlotPreviewClickLiveData.postValue(journeyPlotTp)
    }

    fun setVehicle(vehicle: CategoryVehicle) {
        this.selectedVehicle = vehicle
    }

    fun setSelectedDate(date: String) {
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        // parse throws ParseException if the text does not match dd MMM yyyy in the default
        // locale.
        this.selectedDate = sdf.parse(date)
    }

    fun setSelectedHourSlot(hourSlot: Int) {
        this.selectedHourSlot = hourSlot
        this.selectedHourSlotLiveData.postValue(hourSlot)
    }

    fun onLoadNextHourPlots() {
        selectedHourSlot = PlotsByTimeUtil.getNextPositionBy(selectedHourSlot)
        selectedHourSlotLiveData.postValue(selectedHourSlot)
        adapter.plots.clear()
        // The cast fails if plotsByTime has no entry for the new slot.
        plotsInSelectedHour = plotsByTime[selectedHourSlot] as MutableList<JourneyPlotTp>

        // Disabling only for a non-empty hour matches the activity, whose addMapMarkers re-enables
        // the buttons only after animating to a non-empty hour.
        if (plotsInSelectedHour.size != 0) {
            disablePrevAndNextButtons()
        }

        adapter.plots.addAll(plotsInSelectedHour)

        adapter.notifyDataSetChanged()
    }

    fun onLoadPreviousHourPlots() {
        selectedHourSlot = PlotsByTimeUtil.getPreviousPositionBy(selectedHourSlot)
        selectedHourSlotLiveData.postValue(selectedHourSlot)
        adapter.plots.clear()
        plotsInSelectedHour = plotsByTime[selectedHourSlot] as MutableList<JourneyPlotTp>

        if (plotsInSelectedHour.size != 0) {
            disablePrevAndNextButtons()
        }

        adapter.plots.addAll(plotsInSelectedHour)

        adapter.notifyDataSetChanged()
    }

    /**
     * Returns a copy, or an empty list when the slot has no entry.
     */
    fun getJourneyPlotsForSelectedHourSlot(): MutableList<JourneyPlotTp> {
        return if (plotsByTime[selectedHourSlot] != null) {
            plotsByTime[selectedHourSlot]!!.toMutableList()
        } else {
            mutableListOf()
        }
    }

    fun disablePrevAndNextButtons() {
        previousHourButtonEnabled.postValue(false)
        nextHourButtonEnabled.postValue(false)
    }

    fun onMarkersAddFinished() {
        previousHourButtonEnabled.postValue(true)
        nextHourButtonEnabled.postValue(true)
    }
}
