/*
 * Owns the plot preview adapter and registers itself as its click listener. It turns preview taps
 * into LiveData values that the activity observes, and setPlots appends plots to the adapter's
 * list.
 */
package com.telmera.ve.ui.vod.map

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.model.vod.JourneyPlotTp

import org.koin.core.KoinComponent

class VodPlotReviewViewModel(application: Application) :
    AndroidViewModel(application), KoinComponent, MapTimelineOnClickListener {

    lateinit var selectedVehicle: CategoryVehicle

    var adapter = PlotPreviewAdapter(this)

    val onPlotPreviewClickLiveData: MutableLiveData<JourneyPlotTp> = MutableLiveData()

    /**
     * Appends without clearing, so calling it twice lists the plots twice.
     */
    fun setPlots(journeyPlots: MutableList<JourneyPlotTp>) {
        adapter.plots.addAll(journeyPlots)
    }

    override fun onPreviewVideoClick(journeyPlotTp: JourneyPlotTp) {
        // postValue can be called from any thread. The value arrives on the main thread, and if
        // several posts happen before delivery, only the last one is seen.
        onPlotPreviewClickLiveData.postValue(journeyPlotTp)
    }

    override fun onTimelineEventClick(journeyPlotTp: JourneyPlotTp) {
// No-op
    }
}
