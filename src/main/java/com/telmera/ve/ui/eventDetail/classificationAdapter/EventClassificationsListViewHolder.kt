/*
 * Holds the icon and title views of one classification row; each lazy lookup finds its view on
 * first access and reuses it for later binds.
 */
package com.telmera.ve.ui.eventDetail.classificationAdapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmera.ve.R

class EventClassificationsListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val eventClassificationIcon: View by lazy {
        itemView.findViewById(R.id.event_classification_list_item_icon)
    }

    val eventClassificationTitle: TextView by lazy {
        itemView.findViewById(R.id.event_classification_list_item_title)
    }
}
