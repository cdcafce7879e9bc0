/*
 * Holds lazily looked-up views for one row of the video timeline, so an adapter can read the time
 * text, event icon, label, clickable region group and preview button directly.
 */
package com.telmera.ve.ui.vod.map

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.telmera.ve.R

class VodTimelineViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Each lookup runs once, on first access; a missing id or a mismatched view type throws at
     * that point, not when the holder is built.
     */
    val plotTitleTextView by lazy { view.findViewById(R.id.id_plot_time) as TextView }
    val timelineEventIcon by lazy { view.findViewById(R.id.id_timeline_event_icon) as ImageView }
    val eventLabel by lazy { view.findViewById(R.id.id_plot_label) as TextView }
    val mapMarkerClickRegion by lazy { view.findViewById(R.id.id_clickable_timeline_region) as Group }
    val previewVideoButton by lazy { view.findViewById(R.id.id_preview_video_button) as Button }

}
