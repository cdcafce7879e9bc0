/*
 * Turns one hour's journey plots into timeline rows. Each row gets a local HH:mm time parsed from
 * the plot's UTC timestamp, an event icon and a label. Rows bind from the adapter's own plots
 * list, which its owner refills before calling notifyDataSetChanged, not from a list submitted to
 * the ListAdapter. Private plots get a privacy label and a link that opens a privacy page in the
 * browser, while taps on other plots go to the MapTimelineOnClickListener.
 */
package com.telmera.ve.ui.vod.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.ListAdapter
import com.telmera.ve.R
import com.telmera.ve.genericExtensions.GroupOnClickListener
import com.telmera.ve.genericExtensions.setAllOnClickListener
import com.telmera.ve.model.vod.JourneyPlotTp
import com.telmera.ve.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.vod.getEventIconResource
import com.telmera.ve.ui.vod.getTimelineEventLabelForEvent
import java.text.SimpleDateFormat
import java.util.TimeZone

class VodTimelineAdapter(var mapTimelineOnClickListener: MapTimelineOnClickListener) :
    ListAdapter<JourneyPlotTp, VodTimelineViewHolder>(JourneyPlotTpDiffCallback()) {

    /**
     * Taken from the parent in onCreateViewHolder. RecyclerView creates a holder before binding
     * it, so this is set before any bind or browser launch.
     */
    private lateinit var context: Context
    val plots = mutableListOf<JourneyPlotTp>()

    private val displaySdf = SimpleDateFormat("HH:mm")
    /**
     * The trailing Z is a quoted literal, so the zone is not read from the text.
     * onCreateViewHolder sets this formatter to UTC, while displaySdf keeps the device zone, so
     * T14:05:00.000Z shows as 15:05 on a device at UTC+1.
     */
    private val plotsApiSdf = SimpleDateFormat("yyy'-'MM'-'dd'T'HH':'mm':'ss.SSS'Z'")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodTimelineViewHolder {
        context = parent.context
        plotsApiSdf.timeZone = TimeZone.getTimeZone("UTC")
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_timeline, parent, false)
        return VodTimelineViewHolder(view)
    }

    override fun onBindViewHolder(holder: VodTimelineViewHolder, position: Int) {
        if (plots.isEmpty()) {
            return
        }
        val plot = plots[position]
        // parse throws if timeUtc does not match plotsApiSdf's pattern.
        holder.plotTitleTextView.text = displaySdf.format(plotsApiSdf.parse(plot.timeUtc))
        holder.timelineEventIcon.setImageResource(getEventIconResource(plot))

        if (plot.isPrivate) {
            holder.eventLabel.text = context.getString(R.string.vod_privacy_mode_label)
            holder.previewVideoButton.text = context.getString(R.string.vod_time_label_privacy_link)
        } else {
            holder.eventLabel.text = context.getString(getTimelineEventLabelForEvent(
                plot.eventCodeType, plot.eventStatus)
            )
            holder.previewVideoButton.text = context.getString(R.string.label_preview_video)
        }

        // A tap anywhere in the group reports this row's plot, which is captured at bind time.
        holder.mapMarkerClickRegion.setAllOnClickListener(object : GroupOnClickListener {
            override fun onClick(group: Group) {
                mapTimelineOnClickListener.onTimelineEventClick(plot)
            }
        })

        val previewVideoListener =
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    // A private plot opens the privacy page in the browser instead of a preview;
                    // vodPrivacyUrl is a string resource id resolved through getString.
                    if(plot.isPrivate){
                        val vfrHelper = VideoFleetResourceHelper.getInstance(holder.previewVideoButton.context)
                        openExternalBrowser(context.getString(vfrHelper.vodPrivacyUrl))
                    }else{
                        mapTimelineOnClickListener.onPreviewVideoClick(plot)
                    }
                }
            }
        holder.previewVideoButton.setOnClickListener(previewVideoListener)
    }

    override fun getItemCount(): Int {
        return plots.size
    }

    fun openExternalBrowser(url: String){
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }
}
