/*
 * Holds one RecyclerView row with six trigger item layouts. Each is found by id on first read and
 * cached afterwards through a lazy delegate.
 */
package com.telmera.ve.ui.eventDetail.triggerAdapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.telmera.ve.R

class EventTriggersListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The cast throws on first access, not at construction, if the id is missing or the view is
     * not a LinearLayout.
     */
    val eventTriggerItem1: LinearLayout by lazy { view.findViewById(R.id.trigger_item_1) as LinearLayout }
    val eventTriggerItem2: LinearLayout by lazy { view.findViewById(R.id.trigger_item_2) as LinearLayout }
    val eventTriggerItem3: LinearLayout by lazy { view.findViewById(R.id.trigger_item_3) as LinearLayout }
    val eventTriggerItem4: LinearLayout by lazy { view.findViewById(R.id.trigger_item_4) as LinearLayout }
    val eventTriggerItem5: LinearLayout by lazy { view.findViewById(R.id.trigger_item_5) as LinearLayout }
    val eventTriggerItem6: LinearLayout by lazy { view.findViewById(R.id.trigger_item_6) as LinearLayout }

}
