/*
 * Tells the paging list how to diff Vehicle rows. Two items are treated as the same row when their
 * vehicleId matches, and as unchanged when every field compared below is equal.
 */
package com.telmera.selfinstall.ui.vehicleList.listView

import androidx.recyclerview.widget.DiffUtil
import com.telmera.selfinstall.model.Vehicle

internal class VehicleDiffUtilCallback : DiffUtil.ItemCallback<Vehicle>() {
    override fun areItemsTheSame(oldItem: Vehicle, newItem: Vehicle): Boolean =
            oldItem.vehicleId == newItem.vehicleId

    /**
     * Only these fields trigger a rebind; a change confined to any other Vehicle property, such as
     * esn or selected, leaves the bound row as it is.
     */
    override fun areContentsTheSame(oldItem: Vehicle, newItem: Vehicle): Boolean =
            oldItem.make == newItem.make &&
                    oldItem.model == newItem.model &&
                    oldItem.vehicleId == newItem.vehicleId &&
                    oldItem.label == newItem.label &&
                    oldItem.vehicleTrackingId == newItem.vehicleTrackingId &&
                    oldItem.imei == newItem.imei &&
                    oldItem.vin == newItem.vin &&
                    oldItem.year == newItem.year &&
                    oldItem.clientVehicleId == newItem.clientVehicleId &&
                    oldItem.registrationNumber == newItem.registrationNumber
}
