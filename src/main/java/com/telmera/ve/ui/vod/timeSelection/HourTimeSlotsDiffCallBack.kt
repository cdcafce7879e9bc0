package com.telmera.ve.ui.vod.timeSelection

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares hour-slot pairs for DiffUtil by their Int key only, so pairs with equal keys count as
 * unchanged even when their labels differ.
 */
class HourTimeSlotsDiffCallBack : DiffUtil.ItemCallback<Pair<Int, String>>() {

    override fun areItemsTheSame(oldItem: Pair<Int, String>, newItem: Pair<Int, String>): Boolean =
        oldItem.first == newItem.first

    override fun areContentsTheSame(oldItem: Pair<Int, String>, newItem: Pair<Int, String>) =
        oldItem.first == newItem.first
}
