/*
 * Holds one hour-slot row's views, found lazily by id, and turns a tap on the row into a selection
 * change on the view model.
 */
package com.telmera.ve.ui.vod.timeSelection

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmera.ve.R
import com.telmera.ve.model.vod.PrivacyUtil

class HourTimeSlotsViewHolder(
    view: View,
    viewModel: VodTimeSelectionViewModel
) : RecyclerView.ViewHolder(view) {

    val timeSlotLabel: TextView by lazy { view.findViewById(R.id.id_hour_slot_label) }
    val tickImage: ImageView by lazy { view.findViewById(R.id.tick) }
    val privacyImage: ImageView by lazy { view.findViewById(R.id.privacy_icon) }
    val privacyLabel: TextView by lazy { view.findViewById(R.id.id_privacy_label) }

    init {
        view.setOnClickListener {
            // Taps on rows at positions PrivacyUtil marks private are ignored.
            if (PrivacyUtil.isTheRangePrivateInPosition(adapterPosition)) {
                return@setOnClickListener
            }

            // The tick's visibility, which the adapter sets from selectedPosition, decides the
            // action: a hidden tick selects this slot, and a visible tick clears the selection.
            if (tickImage.visibility == View.INVISIBLE) {
                viewModel.hourSlotSelected(adapterPosition)
            } else {
                viewModel.deselectedHourSlot()
            }
        }
    }
}
