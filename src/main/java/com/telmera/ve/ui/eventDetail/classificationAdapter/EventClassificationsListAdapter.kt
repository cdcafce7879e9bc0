/*
 * Shows classifications as tappable rows, each with a title and a colored rounded icon, and lets
 * the user pick one. setClassifications stores the list, remembers the initial choice and marks it
 * selected. Binding then reads that stored list rather than a submitted one, and a tap moves the
 * single selected flag and redraws every row. selectedEventClassification stays null until a
 * choice other than the initial one is tapped.
 */
package com.telmera.ve.ui.eventDetail.classificationAdapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.telmera.ve.R
import com.telmera.ve.ui.eventList.listview.EventClassification

class EventClassificationsListAdapter :
    ListAdapter<EventClassification, EventClassificationsListViewHolder>(EventClassificationDiffUtilCallback()) {

    private var eventClassifications: List<EventClassification> = emptyList()

    /**
     * Taken from the parent in onCreateViewHolder and used during binding to resolve color
     * resources, so it must be set before any row binds.
     */
    private lateinit var context: Context

    /**
     * Title resource id of the classification passed to setClassifications, used to tell a real
     * change from reselecting the starting value.
     */
    private var defaultEventClassification: Int? = null

    var selectedEventClassification: EventClassification? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventClassificationsListViewHolder {
        context = parent.context
        return EventClassificationsListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.event_classifications_list_item, parent, false)
        )
    }

    override fun getItemCount(): Int = eventClassifications.size

    override fun onBindViewHolder(holder: EventClassificationsListViewHolder, position: Int) {
        eventClassifications[position]?.let { eventClassification ->
            holder.eventClassificationTitle.text = holder.itemView.context.getString(eventClassification.title)

            val backgroundGradientDrawable = GradientDrawable().apply {
                cornerRadius = 28f
                setColor(context.getColor(eventClassification.color))
            }
            holder.apply {
                eventClassificationIcon.background = backgroundGradientDrawable
                eventClassificationTitle.isSelected = eventClassifications[position].isSelected
                eventClassificationTitle.setOnClickListener {
                    // Tapping the row that is already selected changes no flags but still redraws.
                    if (!eventClassifications[position].isSelected) {
                        // Clearing every flag first leaves exactly one item selected after the
                        // tap.
                        eventClassifications.forEach {
                            it.isSelected = false
                        }
                        eventClassifications[position].isSelected = true
                        selectedEventClassification = eventClassifications[position]
                        // Picking the initial classification again means nothing was changed
                        if (selectedEventClassification?.title == defaultEventClassification) {
                            selectedEventClassification = null
                        }
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Resets all flags, then marks each item whose title matches the given one; with rows A, B, C
     * and B given, only B ends up selected. selectedEventClassification is left as it was.
     */
    fun setClassifications(classifications: List<EventClassification>, eventClassification: EventClassification) {
        defaultEventClassification = eventClassification.title
        eventClassifications = classifications

        classifications.forEach {
            it.isSelected = false
        }
        eventClassifications.forEach {
            if (it.title == eventClassification.title) {
                it.isSelected = true
            }
        }

        notifyDataSetChanged()
    }
}
