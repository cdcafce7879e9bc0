/*
 * Shows trigger events in a RecyclerView and narrows them by a search query. updateList stores the
 * full list and resets the shown list to it. The filter builds a subset from the full list and
 * swaps it in as the shown list, and both paths redraw every row with notifyDataSetChanged. Rows
 * are counted and bound from the shown list, not from ListAdapter's submitted list. Each row
 * holder gets the view model, so taps go straight to it.
 */
package com.telmera.ve.ui.triggerEvents.listview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.ListAdapter

import com.telmera.ve.R
import com.telmera.ve.model.CategoryGroup
import com.telmera.ve.ui.triggerEvents.TriggersAndEvent
import com.telmera.ve.ui.triggerEvents.viewModel.TriggerEventsListViewModel

/**
 * Lists trigger events and filters them by a search query
 */
class TriggerEventListAdapter(private var triggerEventsListViewModel: TriggerEventsListViewModel)
    : ListAdapter<CategoryGroup, TriggerEventListViewHolder>(TriggerEventDiffUtilCallback()),
    Filterable {

    /**
     * Full unfiltered source; only updateList replaces it, and every filter pass starts from it.
     */
    var triggerEvents: List<TriggersAndEvent> = listOf()
    /**
     * What the rows show; getItemCount and onBindViewHolder read only this list.
     */
    var triggerEventListFiltered: List<TriggersAndEvent> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TriggerEventListViewHolder {
        return TriggerEventListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.filter_category_list_item,
                    parent,
                    false),
            this.triggerEventsListViewModel)
    }

    override fun getItemCount(): Int {
        return triggerEventListFiltered.size
    }

    override fun onBindViewHolder(holder: TriggerEventListViewHolder, position: Int) {
        if (triggerEventListFiltered.isEmpty()) return
        val triggerEvent = triggerEventListFiltered[position]
        holder.groupName.text = triggerEvent.name
        holder.triggerEvent = triggerEvent
        // The checkbox mirrors the item's selected flag, and the holder's click handler reads this
        // checkbox to choose between select and deselect.
        holder.tickImage.isChecked = triggerEvent.selected
    }

    override fun getFilter(): Filter {

        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {

                val charString = charSequence.toString()
                // An empty query restores the full list; otherwise a name matches if it contains
                // the query ignoring case, e.g. query "door" keeps "Front Door".
                val filtered = if (charString.isEmpty()) {
                    triggerEvents
                } else {
                    val filteredList: MutableList<TriggersAndEvent> = ArrayList()

                    triggerEvents.filter {
                        val name = it.name
                        name.toLowerCase().contains(charString.toLowerCase())
                    }.forEach { filteredList.add(it) }

                    filteredList
                }
                return FilterResults().apply {
                    values = filtered
                }
            }

            override fun publishResults(charSequence: CharSequence,
                                        filterResults: FilterResults) {

                // Runs on the main thread after filtering, so the shown list is swapped there
                // before the redraw.
                triggerEventListFiltered = filterResults.values as List<TriggersAndEvent>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Also resets any active filter, because the shown list becomes the whole new list.
     */
    fun updateList(triggerEvents: List<TriggersAndEvent>) {
        this.triggerEvents = triggerEvents
        this.triggerEventListFiltered = triggerEvents
        notifyDataSetChanged()
    }
}
