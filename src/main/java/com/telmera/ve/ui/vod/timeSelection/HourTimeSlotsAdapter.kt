/*
 * Binds hour slots, each an Int key plus a label, into RecyclerView rows. Each row shows a tick
 * when it is the selected row, and a privacy icon when PrivacyUtil marks its position private.
 * Tapping the icon expands a linked privacy text. updateList replaces the whole list and redraws
 * every row, while selectedPosition is set from outside and only read here. Only one row can be
 * expanded, since expandedPosition holds a single index and each icon click redraws both the
 * previously expanded row and the clicked one.
 */
package com.telmera.ve.ui.vod.timeSelection

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import com.telmera.ve.R
import com.telmera.ve.model.vod.PrivacyUtil
import com.telmera.ve.ui.vod.getHtmlPrivacyText

class HourTimeSlotsAdapter(private val viewModel: VodTimeSelectionViewModel) :
    ListAdapter<Pair<Int, String>, HourTimeSlotsViewHolder>(HourTimeSlotsDiffCallBack()) {

    /**
     * Captured in onCreateViewHolder, so binding relies on a holder having been created first.
     */
    private lateinit var context: Context
    var timeSlotsPair: List<Pair<Int, String>> = ArrayList(24)
    /**
     * -1 means no row shows a tick.
     */
    var selectedPosition = -1

    private var expandedPosition = -1
    /**
     * Remembers the last expanded row that was bound, so a click elsewhere can also redraw that
     * row and collapse it.
     */
    private var previousExpandedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourTimeSlotsViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.list_item_hour_slot,
            parent, false
        )
        return HourTimeSlotsViewHolder(view, viewModel)
    }

    override fun onBindViewHolder(holder: HourTimeSlotsViewHolder, position: Int) {
        if (timeSlotsPair.isEmpty()) {
            return
        }

        val currentHourSlot = timeSlotsPair[position]

        if (selectedPosition == position) {
            holder.tickImage.visibility = View.VISIBLE
        } else {
            holder.tickImage.visibility = View.INVISIBLE
        }

        val privacy = context.getString(R.string.vod_privacy_mode_label)
        // Fills the "%@" placeholder with the hour abbreviation, so a label "9 %@" becomes "9 h"
        // if the abbreviation string is "h".
        holder.timeSlotLabel.text = currentHourSlot.second.replace(
            "%@",
            context.getString(R.string.vod_select_time_abbreviation_hour),
            false
        )

        configurePrivacy(position, holder)
        configureExpandAction(position, holder)
    }

    private fun configurePrivacy(
        position: Int,
        holder: HourTimeSlotsViewHolder
    ) {
        if (PrivacyUtil.isTheRangePrivateInPosition(position)) {
            holder.privacyImage.visibility = View.VISIBLE
            holder.privacyLabel.text = getHtmlPrivacyText(context)
            holder.privacyLabel.movementMethod = LinkMovementMethod.getInstance()
            val hourColorPrivacy =
                ContextCompat.getColor(context, R.color.vod_hour_time_privacy)
            holder.timeSlotLabel.setTextColor(hourColorPrivacy)
        } else {
            holder.privacyImage.visibility = View.GONE
            val hourColor =
                ContextCompat.getColor(context, R.color.vod_our_time_)
            holder.timeSlotLabel.setTextColor(hourColor)
        }
    }

    private fun configureExpandAction(
        position: Int,
        holder: HourTimeSlotsViewHolder
    ) {
        val isExpanded = position == expandedPosition
        holder.privacyLabel.visibility = if (isExpanded) View.VISIBLE else View.GONE
        holder.itemView.isActivated = isExpanded

        if (isExpanded) {
            previousExpandedPosition = position
        }

        holder.privacyImage.setOnClickListener {
            // Tapping the icon of the expanded row collapses it to -1; tapping any other row's
            // icon makes that row the expanded one.
            expandedPosition = if (isExpanded) -1 else position
            notifyItemChanged(previousExpandedPosition)
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return timeSlotsPair.size
    }

    fun updateList(slots: List<Pair<Int, String>>) {
        timeSlotsPair = slots
        // Item count and binding read timeSlotsPair rather than ListAdapter's own list, so every
        // row is redrawn without diffing.
        this.notifyDataSetChanged()
    }
}
