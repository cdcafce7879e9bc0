/*
 * Holds one driver row's views and turns a tap on the row into a select or deselect call on the
 * view model. The child views are looked up lazily on first access. categoryDriver holds a blank
 * CategoryDriver until the adapter assigns the bound driver.
 */
package com.telmera.ve.ui.driversList.listview

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmera.ve.R
import com.telmera.ve.model.CategoryDriver
import com.telmera.ve.ui.driversList.viewModel.DriverListViewModel

class DriverListViewHolder(
    view: View, driverListViewModel: DriverListViewModel
) : RecyclerView.ViewHolder(view) {

    var categoryDriver: CategoryDriver = CategoryDriver()

    val driverName: TextView by lazy { view.findViewById(R.id.item_label) as TextView }

    val checkbox: CheckBox by lazy { view.findViewById(R.id.tick) as CheckBox }

    val letterTitle: TextView by lazy { view.findViewById(R.id.letter_title) as TextView }

    val vehicleSeperator: View by lazy { view.findViewById(R.id.item_seperator) as View }

    init {
        // Passes the state the checkbox would switch to; the checkbox itself is not changed here.
        view.setOnClickListener { clickView(!checkbox.isChecked, driverListViewModel) }
    }

    private fun clickView(it: Boolean, driverListViewModel: DriverListViewModel) {
        if (it) driverListViewModel.driverSelected(categoryDriver)
        else driverListViewModel.deselectedDriver(categoryDriver)
    }
}
