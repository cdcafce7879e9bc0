/*
 * Shows category groups as checkbox rows and keeps two lists: the full list and a filtered one
 * that getItemCount and binding read. The text filter rebuilds the filtered list by matching names
 * without regard to case, and updateList swaps in a new full list and redraws every row. Row taps
 * go back to the view model through each view holder.
 */
package com.telmera.ve.ui.groupsList.listview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.ListAdapter
import com.telmera.ve.R
import com.telmera.ve.model.CategoryGroup
import com.telmera.ve.ui.groupsList.viewModel.GroupsListViewModel

class GroupListAdapter(private val groupsListViewModel: GroupsListViewModel) : ListAdapter<CategoryGroup,
        GroupListViewHolder>(GroupDiffUtilCallback()), Filterable {

    var groups = listOf<CategoryGroup>()
    /**
     * Starts out as the same empty list as groups, and the rows on screen always come from this
     * list.
     */
    var groupListFiltered = groups

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.filter_category_list_item,
            parent, false)
        return GroupListViewHolder(view, groupsListViewModel)
    }

    override fun onBindViewHolder(holder: GroupListViewHolder, position: Int) {
        // An empty filtered list makes the count zero, so this early return only guards binding
        // that should not be reached.
        if (groupListFiltered.isEmpty()) return
        val group = groupListFiltered[position]
        holder.groupName.setText(group.name)
        holder.group = group
        holder.tickImage.isChecked = group.selected
    }

    override fun getItemCount(): Int {
        return groupListFiltered.size
    }

    override fun getFilter(): Filter {
        return object: Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query restores the full list. Otherwise both sides are lowercased, so
                // the query "Ab" keeps a group named "Lab".
                val filteredGroups = if (charString.isEmpty()) {
                    groups
                } else {
                    val filteredList = ArrayList<CategoryGroup>()
                    for (row in groups!!) {
                        if (row.name!!.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row)
                        }
                    }
                    filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = filteredGroups
                return filterResults

            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Filter delivers this on the main thread. It replaces the shown list and redraws
                // all rows without item diffing.
                groupListFiltered = filterResults.values as List<CategoryGroup>
                notifyDataSetChanged()
            }
        }


    }

    /**
     * Both lists point to the new list, so a query typed earlier no longer applies until the
     * filter runs again.
     */
    fun updateList(groups: List<CategoryGroup>) {
        this.groups = groups
        this.groupListFiltered = groups
        notifyDataSetChanged()
    }
}
