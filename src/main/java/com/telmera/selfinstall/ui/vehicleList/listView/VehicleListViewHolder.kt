/*
 * Holds the views of one vehicle list row: six text fields and a tick image. Each is found by id
 * and cast only on first access, then cached, so a holder reused for another row skips the lookup.
 * A missing id or a view of another type makes the cast throw on that first access.
 */
package com.telmera.selfinstall.ui.vehicleList.listView

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmera.selfinstall.R

class VehicleListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val vehicleId by lazy {
        view.findViewById<View>(R.id.list_item_vehicle_list_vehicle_id) as TextView
    }
    val make by lazy {
        view.findViewById<View>(R.id.list_item_vehicle_list_vehicle_make) as TextView
    }
    val vin by lazy {
        view.findViewById<View>(R.id.list_item_vehicle_list_vehicle_vin) as TextView
    }
    val label by lazy {
        view.findViewById<View>(R.id.list_item_vehicle_list_vehicle_label) as TextView
    }
    val esn by lazy {
        view.findViewById<View>(R.id.list_item_vehicle_list_vehicle_esn) as TextView
    }
    val reg by lazy {
        view.findViewById<View>(R.id.list_item_vehicle_list_vehicle_reg) as TextView
    }
    val tick by lazy {
        view.findViewById<View>(R.id.list_item_vehicle_list_vehicle_tick) as ImageView
    }
}
