/*
 * Holds one row's views and reports taps to the view model. Each view is looked up once, on first
 * access, through a lazy delegate. A tap on the row reads the checkbox's current state and sends
 * the inverse. A true value selects the bound vehicle through the view model, and false deselects
 * it. The checkbox itself is redrawn when the adapter rebinds.
 */
package com.telmera.ve.ui.vehicleList.listview

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmera.ve.R
import com.telmera.ve.model.CategoryVehicle
import com.telmera.ve.ui.vehicleList.IVehicleListViewModel

class VehicleListViewHolder(view: View, vehicleListViewModel: IVehicleListViewModel) : RecyclerView.ViewHolder(view) {
    /**
     * onBindViewHolder assigns the bound item here, so a tap reports the row's current vehicle.
     */
    var vehicle: CategoryVehicle = CategoryVehicle()

    val vehicleName: TextView by lazy { view.findViewById(R.id.item_label) as TextView }
    val letterTitle: TextView by lazy { view.findViewById(R.id.letter_title) as TextView }
    val checkbox: CheckBox by lazy { view.findViewById(R.id.tick) as CheckBox }
    val vehicleSeperator: View by lazy { view.findViewById(R.id.item_seperator) as View }

    init {
        // Negating the current state means a checked row requests deselection and an unchecked row
        // requests selection.
        view.setOnClickListener { clickView(!checkbox.isChecked, vehicleListViewModel) }

    }


    private fun clickView(isChecked: Boolean, vehicleListViewModel: IVehicleListViewModel) {
        if (isChecked) {
            vehicleListViewModel.vehicleSelected(vehicle)
        } else {
            vehicleListViewModel.deselectedVehicle(vehicle)
        }
    }
}
