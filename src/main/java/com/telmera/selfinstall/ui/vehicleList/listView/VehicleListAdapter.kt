/*
 * Binds paged Vehicle rows into the list, hides empty fields and lets the user pick one vehicle.
 * The chosen vehicle is held in VehicleListViewModel through selectedVehicle, setVehicle and
 * clearVehicle. A row shows its tick when its item equals that vehicle. selectedIndex records the
 * last tapped position so that row can be redrawn later. The authorization provider is injected
 * through VsiComponent and decides whether the ESN line shows imei or esn.
 */
package com.telmera.selfinstall.ui.vehicleList.listView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import com.telmera.selfinstall.R
import com.telmera.selfinstall.access.ProvidesSelfInstallAuthorization
import com.telmera.selfinstall.di.VsiComponent
import com.telmera.selfinstall.model.Vehicle
import com.telmera.selfinstall.ui.vehicleList.VehicleListViewModel
import org.koin.core.component.inject

internal class VehicleListAdapter(
    var context: Context,
    private var vehicleListViewModel: VehicleListViewModel
) : PagedListAdapter<Vehicle, VehicleListViewHolder>(VehicleDiffUtilCallback()), VsiComponent {

    private val authorizationProvider: ProvidesSelfInstallAuthorization by inject()
    /**
     * -1 means no row has been tapped yet, and the range check in the click handler then skips the
     * redraw.
     */
    private var selectedIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleListViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_vehicle_list, parent, false)
        return VehicleListViewHolder(view)
    }

    override fun onBindViewHolder(holder: VehicleListViewHolder, listPosition: Int) {
        // getItem returns null for placeholders that are not loaded yet, and such rows keep
        // whatever was bound to them before.
        val item = getItem(listPosition) ?: return
        holder.vehicleId.visibility = getViewVisibility(item.clientVehicleId)
        holder.vehicleId.text = generateIdLabel(item.clientVehicleId, context)
        holder.label.visibility = getViewVisibility(item.label)
        holder.label.text = item.label
        holder.vin.visibility = getViewVisibility(item.vin)
        holder.vin.text = generateVinLabel(item.vin, context)
        holder.reg.visibility = getViewVisibility(item.registrationNumber)
        holder.reg.text = generateRegLabel(item.registrationNumber, context)
        if(isReveal()){
            holder.esn.visibility = getViewVisibility(item.imei.toString())
            holder.esn.text = generateESNLabel(item.imei.toString(), context)
        } else {
            holder.esn.visibility = getViewVisibility(item.esn)
            holder.esn.text = generateESNLabel(item.esn, context)
        }
        val yearMakeModel = generateYearMakeModelLabel(item.year, item.make, item.model)
        holder.make.visibility = getViewVisibility(yearMakeModel)
        holder.make.text = yearMakeModel

        if (item == vehicleListViewModel.selectedVehicle) {
            holder.tick.visibility = View.VISIBLE
        } else {
            // Resetting the flag here means the toggle in the click handler starts from false, so
            // the first tap on any unticked row selects it.
            item.selected = false
            holder.tick.visibility = View.INVISIBLE // Keep invisible to reserve space in the layout
        }

        // Each tap flips the item's selected flag. Selecting stores the item in the view model and
        // redraws the previously tapped row; deselecting clears the view model.
        holder.itemView.setOnClickListener {
            item.selected = !item.selected
            if (item.selected) {
                vehicleListViewModel.setVehicle(item)
                holder.tick.visibility = View.VISIBLE
                val counter = itemCount
                // Example: with 10 items and selectedIndex 3, row 3 is rebound, and because its
                // item no longer equals the selected vehicle, the else branch above hides its
                // tick.
                if (selectedIndex in 0 until counter) {
                    notifyItemChanged(selectedIndex)
                }
                selectedIndex = listPosition
            } else {
                vehicleListViewModel.clearVehicle()
                holder.tick.visibility = View.INVISIBLE
            }
        }
    }

    private fun isReveal() = authorizationProvider.isRevealAccount()

    /**
     * Rebinds the last tapped row so its tick matches the view model's current selection.
     */
    fun clearSelectedVehicle() {
        notifyItemChanged(selectedIndex)
    }
}
