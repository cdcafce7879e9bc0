/*
 * Holds one row's label and checkbox and the trigger event bound to it, and turns a tap on the row
 * into a select or deselect call on the view model.
 */
package com.telmera.ve.ui.triggerEvents.listview

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telmera.ve.R
import com.telmera.ve.ui.triggerEvents.TriggersAndEvent
import com.telmera.ve.ui.triggerEvents.viewModel.TriggerEventsListViewModel

class TriggerEventListViewHolder(view: View,
                                 triggerEventsListViewModel: TriggerEventsListViewModel)
    : RecyclerView.ViewHolder(view) {

    var triggerEvent = TriggersAndEvent()
    val groupName: TextView by lazy { view.findViewById<View>(R.id.item_label) as TextView }

   init {
       // Unchecked asks the view model to select the bound event, checked asks it to deselect it.
       view.setOnClickListener {
           if(!tickImage.isChecked) {
               triggerEventsListViewModel.triggerEventSelected(triggerEvent)
           }
           else {
               triggerEventsListViewModel.deselectedTriggerEvent(triggerEvent)
           }

       }
   }
    /**
     * Lazy, so the lookup runs on first use at bind or click time, even though it is declared
     * after the init block.
     */
    val tickImage: CheckBox by lazy { view.findViewById<View>(R.id.tick) as CheckBox }
}
