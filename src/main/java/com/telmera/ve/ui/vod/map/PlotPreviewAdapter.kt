/*
 * Binds journey plots into preview cards that show an event or privacy label, an HH:mm time and an
 * event icon, and passes the bound plot to the listener when its preview button is tapped. Items
 * come from the public plots list that VodPlotReviewViewModel.setPlots fills, not from the
 * ListAdapter's submitted list, and getItemCount reads that same list.
 */
package com.telmera.ve.ui.vod.map

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

import com.telmera.ve.R
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.ui.vod.getEventIconResource
import com.telmera.ve.ui.vod.getTimelineEventLabelForEvent

import java.text.SimpleDateFormat
import java.util.TimeZone

class PlotPreviewAdapter(private var mapTimelineOnClickListener: MapTimelineOnClickListener) :
    ListAdapter<JourneyPlotTp, VodPlotPreviewViewHolder>(JourneyPlotTpDiffCallback()) {

    val plots = mutableListOf<JourneyPlotTp>()

    private val displaySdf = SimpleDateFormat("HH:mm")
    /**
     * Parses API timestamps. onCreateViewHolder sets its zone to UTC before any bind, while
     * displaySdf keeps the device zone, so a time of 14:05:00.000Z shows as 16:05 in a UTC+2 zone.
     */
    private val plotsApiSdf = SimpleDateFormat("yyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'")
    /**
     * Set from the parent in onCreateViewHolder, which runs before any bind that needs it for
     * string lookups.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodPlotPreviewViewHolder {
        context = parent.context
        plotsApiSdf.timeZone = TimeZone.getTimeZone("UTC")

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_plot_preview, parent, false)

        return VodPlotPreviewViewHolder(view)
    }

    override fun onBindViewHolder(holder: VodPlotPreviewViewHolder, position: Int) {

        if (plots.isEmpty()) {
            return
        }

        val timelineEvent = plots[position]

        // Private plots get privacy captions instead of the event label. The button still reports
        // the plot, and the activity decides what a tap on a private plot opens.
        if (timelineEvent.isPrivate) {
            holder.plotTitleTextView.text = context.getString(R.string.vod_privacy_mode_label)
            holder.plotPreviewVideoButton.text = context.getString(R.string.vod_time_label_privacy_link)
        } else {
            holder.plotTitleTextView.text = context.getString(getTimelineEventLabelForEvent(timelineEvent.eventCodeType, timelineEvent.eventStatus))
            holder.plotPreviewVideoButton.text = context.getString(R.string.label_preview_video)
        }

        holder.plotTime.text = displaySdf.format(plotsApiSdf.parse(timelineEvent.timeUtc))
        holder.plotIcon.setImageResource(getEventIconResource(timelineEvent))
        holder.plotPreviewVideoButton.setOnClickListener {
            mapTimelineOnClickListener.onPreviewVideoClick(timelineEvent)
        }
    }

    override fun getItemCount(): Int = plots.size
}
