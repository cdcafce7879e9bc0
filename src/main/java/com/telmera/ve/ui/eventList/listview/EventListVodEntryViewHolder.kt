/*
 * Row with no bound data. A tap anywhere on it starts `VodVehicleListActivity` from the clicked
 * view's context.
 */
package com.telmera.ve.ui.eventList.listview

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telmera.ve.ui.vod.vehicleSelection.VodVehicleListActivity

class EventListVodEntryViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
    init {
        view.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        v.context.startActivity(Intent(v.context, VodVehicleListActivity::class.java))
    }
}
