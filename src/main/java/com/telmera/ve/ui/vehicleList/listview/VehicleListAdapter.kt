/*
 * Shows vehicles in a checkable RecyclerView list, filtered by a case-insensitive name substring
 * and grouped under first-letter headers. updateList stores the full list in vehicles, resets
 * vehicleListFiltered and re-runs the Filter with the view model's input sequence.
 * performFiltering builds matches from vehicles, and publishResults swaps them into
 * vehicleListFiltered and redraws. Item count and binding read only vehicleListFiltered, not the
 * list held by ListAdapter.
 */
package com.telmera.ve.ui.vehicleList.listview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.ListAdapter
import com.telmera.ve.R
import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.ui.vehicleList.IVehicleListViewModel
import java.util.Locale

class VehicleListAdapter(private val vehicleListViewModel: IVehicleListViewModel) : ListAdapter<CategoryVehicle, VehicleListViewHolder>(VehicleDiffUtilCallback()),
    Filterable {

    /**
     * Full, unfiltered source that every filter pass searches; only updateList replaces it.
     */
    var vehicles: List<CategoryVehicle> = emptyList()

    /**
     * Currently displayed subset; publishResults and updateList are its only writers.
     */
    var vehicleListFiltered = emptyList<CategoryVehicle>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleListViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.filter_category_list_item, parent, false)
        return VehicleListViewHolder(rootView, vehicleListViewModel)
    }

    override fun onBindViewHolder(holder: VehicleListViewHolder, position: Int) {

        // With nothing to display, binding is skipped.
        if (vehicleListFiltered.isEmpty()) {
            return
        }

        val vehicleItem = vehicleListFiltered[position]

        holder.checkbox.isChecked = vehicleItem.selected
        holder.vehicleName.text = vehicleItem.name

        holder.vehicle = vehicleItem
        // The header letter is the upper-cased first character, so "bus" shows "B".
        holder.letterTitle.text = vehicleItem.name[0].uppercaseChar().toString()
        // The header shows only on a group's first item and the separator only on its last; other
        // rows keep their space via INVISIBLE.
        holder.letterTitle.visibility = if (isFirstOfLetterGroup(vehicleItem, this.vehicleListFiltered)) View.VISIBLE else View.INVISIBLE
        holder.vehicleSeperator.visibility = if (!isLastOfLetterGroup(vehicleItem, this.vehicleListFiltered)) View.INVISIBLE else View.VISIBLE
    }

    /**
     * indexOf locates the item by equality, taking the first match. Index 0 is always first;
     * otherwise the first character is compared case-sensitively with the previous item's, so in
     * ["Audi","Bmw","Buick"] "Bmw" is first and "Buick" is not.
     */
    internal fun isFirstOfLetterGroup(filteredCategoryDriver: CategoryVehicle, categoryDriverListFiltered: List<CategoryVehicle>): Boolean {
        val currentPosition = categoryDriverListFiltered.indexOf(filteredCategoryDriver)
        if (currentPosition <= 0) {
            return true
        }

        val previousDriver: CategoryVehicle = categoryDriverListFiltered[currentPosition - 1]

        return filteredCategoryDriver.name[0] != previousDriver.name[0]
    }

    /**
     * Mirrors isFirstOfLetterGroup against the next item. The final index is always last, so in
     * ["Audi","Bmw","Buick"] "Bmw" is not last and "Buick" is.
     */
    internal fun isLastOfLetterGroup(filteredCategoryVehicle: CategoryVehicle, categoryVehicleListFiltered: List<CategoryVehicle>): Boolean {
        val currentPosition = categoryVehicleListFiltered.indexOf(filteredCategoryVehicle)

        if (currentPosition == categoryVehicleListFiltered.size - 1) {
            return true
        } else {
            val nextDriver: CategoryVehicle = categoryVehicleListFiltered[currentPosition + 1]
            return filteredCategoryVehicle.name[0] != nextDriver.name[0]
        }
    }

    override fun getItemCount(): Int {
        return vehicleListFiltered.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs this on a worker thread; it only reads vehicles and returns the
             * matches.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val query = charSequence.toString()

                // An empty query returns the full list itself rather than a copy.
                val resultList = if (query.isEmpty()) {
                    vehicles
                } else {
                    val filteredList = ArrayList<CategoryVehicle>()
                    for (row in vehicles) {
                        // Both sides are lower-cased with the default locale, so "UD" matches
                        // "Audi".
                        if (row.name.lowercase(Locale.getDefault())
                                .contains(query.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(row)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            /**
             * Runs on the main thread, so the displayed list changes only here or in updateList.
             */
            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                try {
                    // If values is not a List the cast throws, the catch keeps the previous
                    // list, and the finally still redraws.
                    vehicleListFiltered = filterResults.values as List<CategoryVehicle>
                } catch (e: Exception) {
                } finally {
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun updateList(vehicles: List<CategoryVehicle>) {
        this.vehicles = vehicles
        vehicleListFiltered = vehicles
        // Filtering completes asynchronously, so the full list is drawn by the next line, then
        // replaced once the filtered results are published.
        filter.filter(vehicleListViewModel.getInputSequence())
        notifyDataSetChanged()
    }
}
