/*
 * Holds one row's label and checkbox and sends a tap on the row to the view model. It selects or
 * deselects the group depending on whether the box is ticked when the tap happens.
 */
package com.telmera.ve.ui.groupsList.listview

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmera.ve.R
import com.telmera.ve.model.CategoryGroup
import com.telmera.ve.ui.groupsList.viewModel.GroupsListViewModel

class GroupListViewHolder(view: View, groupsListViewModel: GroupsListViewModel) : RecyclerView.ViewHolder(view) {

    /**
     * This is a placeholder until onBindViewHolder sets the real group. The click listener reads
     * it at tap time.
     */
    var group: CategoryGroup = CategoryGroup()
    val groupName by lazy { view.findViewById<View>(R.id.item_label) as TextView }
    val tickImage by lazy { view.findViewById<View>(R.id.tick) as CheckBox }

    init {
        view.setOnClickListener {
            if (!tickImage.isChecked) groupsListViewModel.groupSelected(group)
            else groupsListViewModel.deselectedGroup(group)
        }
    }

}
