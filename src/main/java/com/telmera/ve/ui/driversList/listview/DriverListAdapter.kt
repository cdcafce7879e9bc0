/*
 * Shows drivers in a RecyclerView, one row each, with a text filter and alphabetical letter
 * headers. updateList stores the full list and then runs the filter with the view model's current
 * query. The filter computes matches on a worker thread, and publishResults swaps the shown list
 * on the main thread. Binding reads the filtered list by position and sets each row's letter title
 * and separator from its neighbours in that list. DriverListViewHolder supplies the row views and
 * click handling, and it receives the same view model.
 */
package com.telmera.ve.ui.driversList.listview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.ListAdapter
import com.telmera.ve.R
import com.telmera.ve.model.CategoryDriver
import com.telmera.ve.ui.driversList.viewModel.DriverListViewModel
import java.util.Locale
import timber.log.Timber

class DriverListAdapter(
    private val driverListViewModel: DriverListViewModel
) : ListAdapter<CategoryDriver, DriverListViewHolder>(DriverDiffUtilCallback()), Filterable {

    /**
     * Full unfiltered source list, replaced only by updateList; every filter run starts from it.
     */
    private var categoryDrivers: List<CategoryDriver> = emptyList()

    /**
     * The list actually shown: item count, binding positions and letter grouping all read this
     * list rather than the adapter's submitted list.
     */
    private var categoryDriverListFiltered: List<CategoryDriver> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_category_list_item, parent, false)
        return DriverListViewHolder(view, driverListViewModel)
    }

    override fun onBindViewHolder(holder: DriverListViewHolder, position: Int) {
        // Guards against indexing when nothing is shown, such as a bind that arrives just as a
        // filter result empties the list.
        if (categoryDriverListFiltered.isEmpty()) return
        categoryDriverListFiltered[position].let {
            populateListItem(holder, it)
        }
    }

    private fun populateListItem(holder: DriverListViewHolder, it: CategoryDriver) {
        with(holder) {
            driverName.text = it.name
            categoryDriver = it
            checkbox.isChecked = it.selected
            letterTitle.text = it.name[0].uppercaseChar().toString()
            // The header shows only on a group's first row and the separator only on its last. For
            // [Anna, adam, Ben], Anna gets a header but no separator, adam gets a separator but no
            // header, and Ben gets both.
            letterTitle.visibility = if (isFirstOfLetterGroup(it, categoryDriverListFiltered)) View.VISIBLE else View.INVISIBLE
            vehicleSeperator.visibility = if (!isLastOfLetterGroup(it, categoryDriverListFiltered)) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun getItemCount() = categoryDriverListFiltered.size

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(charSequence: CharSequence): FilterResults {

                val charString = charSequence.toString()
                // The field is set only in publishResults. An empty query restores the
                // full list. Matching is a case-insensitive substring test in the default locale,
                // so "AN" matches "Daniel".
                val filteredResult: List<CategoryDriver> =
                    if (charString.isEmpty()) ArrayList(categoryDrivers)
                    else {
                        val filteredList: MutableList<CategoryDriver> = ArrayList()
                        for (categoryDriver in categoryDrivers) {
                            if (categoryDriver.name.lowercase(Locale.getDefault()).contains(
                                    charString.lowercase(Locale.getDefault())
                                )
                            ) {
                                filteredList.add(categoryDriver)
                            }
                        }
                        filteredList
                    }
                return FilterResults().apply { values = filteredResult }
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                try {
                    // If values is not an ArrayList, the cast throws and the current list
                    // stays.
                    categoryDriverListFiltered = filterResults.values as ArrayList<CategoryDriver>
                    this@DriverListAdapter.notifyDataSetChanged()
                } catch (e: ClassCastException) {
                    Timber.d("There are no drivers to filter ")
                }
            }
        }
    }

    fun updateList(categoryDrivers: List<CategoryDriver>) {
        this.categoryDrivers = categoryDrivers
        categoryDriverListFiltered = categoryDrivers
        // Reapplies the current query so new data stays filtered. Filter runs asynchronously, so
        // the notify below first shows the unfiltered list until publishResults replaces it.
        filter.filter(driverListViewModel.inputSequence)
        this.notifyDataSetChanged()
    }

    /**
     * The position comes from indexOf, so it is that of the first element equal to the given one.
     * First letters are compared case-insensitively, so 'anna' after 'Adam' does not start a new
     * group.
     */
    internal fun isFirstOfLetterGroup(filteredCategoryDriver: CategoryDriver, categoryDriverListFiltered: List<CategoryDriver>): Boolean {
        val position = categoryDriverListFiltered.indexOf(filteredCategoryDriver)
        if (position == 0) {
            return true
        } else {
            val prevItem = categoryDriverListFiltered[position - 1]

            return filteredCategoryDriver.name[0].lowercaseChar() != prevItem.name[0].lowercaseChar()
        }
    }

    internal fun isLastOfLetterGroup(filteredCategoryDriver: CategoryDriver, categoryDriverListFiltered: List<CategoryDriver>): Boolean {
        val position = categoryDriverListFiltered.indexOf(filteredCategoryDriver)
        // The final row always closes its group; otherwise the next row's first letter decides.
        if (position == categoryDriverListFiltered.size - 1) {
            return true
        } else {
            val nextItem = categoryDriverListFiltered[position + 1]
            return filteredCategoryDriver.name[0].lowercaseChar() != nextItem.name[0].lowercaseChar()
        }
    }
}
