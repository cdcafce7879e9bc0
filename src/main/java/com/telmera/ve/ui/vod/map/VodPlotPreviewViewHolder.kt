/*
 * Holds one preview card's label, time, icon and button. Each view is looked up on first access
 * and then cached, so rebinding the row does not search the layout again.
 */
package com.telmera.ve.ui.vod.map

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telmera.ve.R

class VodPlotPreviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val plotTitleTextView by lazy { view.findViewById<View>(R.id.id_plot_label) as TextView }
    val plotTime by lazy { view.findViewById<View>(R.id.id_plot_time) as TextView }
    val plotIcon by lazy { view.findViewById<View>(R.id.id_timeline_event_icon) as ImageView }
    val plotPreviewVideoButton by lazy { view.findViewById<View>(R.id.id_preview_video_button) as Button }
}
