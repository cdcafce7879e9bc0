/*
 * Shows the trigger list as two fixed pages of checkbox rows, binding triggers 0-5 to page 0 and
 * triggers 6-7 to page 1. setTriggers has to run first: it stores the list and snapshots each
 * trigger's flag twice, once by index and once by enum. Each checkbox tap flips that trigger's
 * flag and records it by enum. It then tells the view model whether any flag now differs from the
 * index snapshot, and the view model uses that to set the submit button state. getSelectedTriggers
 * returns the enums whose recorded value is true.
 */
package com.telmera.ve.ui.eventDetail.triggerAdapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter

import com.telmera.ve.R
import com.telmera.ve.ui.eventDetail.viewModel.IEventDetailViewModelEventListener

import timber.log.Timber

class EventTriggersListAdapter(private val eventDetailViewModel: IEventDetailViewModelEventListener) : ListAdapter<EventTrigger, EventTriggersListViewHolder>(EventTriggerDiffUtilCallback()) {

    /**
     * Binding reads indexes 0-7 directly, so both pages bind fully only when this holds at least
     * eight triggers.
     */
    private var eventTriggers = listOf<EventTrigger>()
    /**
     * Snapshot of each trigger's flag keyed by list position, taken in setTriggers and compared by
     * isStateChanged.
     */
    var defaultTriggerSelections = mutableMapOf<Int, Boolean>()
    /**
     * Current selection keyed by enum. If two triggers share an enum they share one entry, and the
     * last write wins.
     */
    var selectedEventTriggers = mutableMapOf<EventTriggerEnum, Boolean>()

    // Page 0 shows triggers 0-5, page 1 shows triggers 6-7
    override fun getItemCount(): Int = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventTriggersListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.event_trigger_page_list_item, parent, false)
        return EventTriggersListViewHolder(view)
    }

    override fun onBindViewHolder(holder: EventTriggersListViewHolder, position: Int) {
        applyDataToViewHolders(holder, position)
    }

    /**
     * position picks the slice of eventTriggers. Each row is reached through its container view
     * and the inner layout id.
     */
    private fun applyDataToViewHolders(holder: EventTriggersListViewHolder, position: Int) {
        try {
            setVisibilityForItems(holder, position)
            if (position == 0) {
                applyDataToViewHolder(
                    holder.itemView.context,
                    getInnerTextViewLayout(holder.eventTriggerItem1, R.id.trigger_item_1),
                    getInnerCheckboxLayout(holder.eventTriggerItem1, R.id.trigger_item_1),
                    eventTriggers[0]
                )
                applyDataToViewHolder(
                    holder.itemView.context,
                    getInnerTextViewLayout(holder.eventTriggerItem2, R.id.trigger_item_2),
                    getInnerCheckboxLayout(holder.eventTriggerItem2, R.id.trigger_item_2),
                    eventTriggers[1]
                )
                applyDataToViewHolder(
                    holder.itemView.context,
                    getInnerTextViewLayout(holder.eventTriggerItem3, R.id.trigger_item_3),
                    getInnerCheckboxLayout(holder.eventTriggerItem3, R.id.trigger_item_3),
                    eventTriggers[2]
                )
                applyDataToViewHolder(
                    holder.itemView.context,
                    getInnerTextViewLayout(holder.eventTriggerItem4, R.id.trigger_item_4),
                    getInnerCheckboxLayout(holder.eventTriggerItem4, R.id.trigger_item_4),
                    eventTriggers[3]
                )
                applyDataToViewHolder(
                    holder.itemView.context,
                    getInnerTextViewLayout(holder.eventTriggerItem5, R.id.trigger_item_5),
                    getInnerCheckboxLayout(holder.eventTriggerItem5, R.id.trigger_item_5),
                    eventTriggers[4]
                )
                applyDataToViewHolder(
                    holder.itemView.context,
                    getInnerTextViewLayout(holder.eventTriggerItem6, R.id.trigger_item_6),
                    getInnerCheckboxLayout(holder.eventTriggerItem6, R.id.trigger_item_6),
                    eventTriggers[5]
                )
            }
            // Page 1 fills only rows 1 and 2. Rows 3-6 keep whatever they showed before, but
            // setVisibilityForItems hides them.
            if (position == 1) {
                applyDataToViewHolder(
                    holder.itemView.context,
                    getInnerTextViewLayout(holder.eventTriggerItem1, R.id.trigger_item_1),
                    getInnerCheckboxLayout(holder.eventTriggerItem1, R.id.trigger_item_1),
                    eventTriggers[6]
                )
                applyDataToViewHolder(
                    holder.itemView.context,
                    getInnerTextViewLayout(holder.eventTriggerItem2, R.id.trigger_item_2),
                    getInnerCheckboxLayout(holder.eventTriggerItem2, R.id.trigger_item_2),
                    eventTriggers[7]
                )
            }
        } catch (ex: Exception) {
            Timber.d(ex)
        }
    }

    /**
     * Visibility is reset on every bind because holders are recycled between pages. Without this,
     * a holder last used for page 1 would keep rows 3-6 hidden when it shows page 0. INVISIBLE
     * keeps the rows' space, so both pages have the same height.
     */
    private fun setVisibilityForItems(holder: EventTriggersListViewHolder, position: Int) {
        if (position == 0) {
            holder.eventTriggerItem1.visibility = View.VISIBLE
            holder.eventTriggerItem2.visibility = View.VISIBLE
            holder.eventTriggerItem3.visibility = View.VISIBLE
            holder.eventTriggerItem4.visibility = View.VISIBLE
            holder.eventTriggerItem5.visibility = View.VISIBLE
            holder.eventTriggerItem6.visibility = View.VISIBLE
        }
        if (position == 1) {
            holder.eventTriggerItem1.visibility = View.VISIBLE
            holder.eventTriggerItem2.visibility = View.VISIBLE
            holder.eventTriggerItem3.visibility = View.INVISIBLE
            holder.eventTriggerItem4.visibility = View.INVISIBLE
            holder.eventTriggerItem5.visibility = View.INVISIBLE
            holder.eventTriggerItem6.visibility = View.INVISIBLE
        }
    }

    /**
     * Each row container holds a LinearLayout with the given id, which holds the title and
     * checkbox. These lookups run again on every bind.
     */
    private fun getInnerTextViewLayout(view: View, layoutId: Int): TextView =
        view.findViewById<LinearLayout>(layoutId).findViewById(R.id.event_trigger_list_item_title)

    private fun getInnerCheckboxLayout(view: View, layoutId: Int): CheckBox =
        view.findViewById<LinearLayout>(layoutId).findViewById(R.id.event_trigger_list_item_checkbox)

    private fun applyDataToViewHolder(
        context: Context,
        title: TextView,
        checkBox: CheckBox,
        eventTrigger: EventTrigger
    ) {
        title.text = context.getString(eventTrigger.title)
        // The box state comes from the trigger's flag, so the rebind after each tap redraws it
        // from the model.
        checkBox.isChecked = eventTrigger.selected
        // If the trigger is not in eventTriggers, indexOf gives -1 and a tap on that checkbox
        // would throw.
        setClickListener(context, title, checkBox, eventTriggers.indexOf(eventTrigger))
    }

    private fun setClickListener(
        context: Context,
        title: TextView,
        checkBox: CheckBox,
        index: Int
    ) {
        // This replaces any listener from an earlier bind, so a recycled checkbox acts only on its
        // current trigger.
        checkBox.setOnClickListener {
            eventTriggers[index].selected = !eventTriggers[index].selected
            // The remove before the put moves the key to the end of the LinkedHashMap's iteration
            // order. getSelectedTriggers therefore lists the last toggled trigger last.
            selectedEventTriggers.remove(eventTriggers[index].eventTriggerEnum)
            selectedEventTriggers[eventTriggers[index].eventTriggerEnum] =
                eventTriggers[index].selected
            // This is recomputed on every tap. Ticking a box and then unticking it returns to the
            // snapshot, so the result is false again.
            eventDetailViewModel.setUserFeedbackSubmitButtonState(isStateChanged())
            // Rebinds both pages so every checkbox shows the updated flags.
            notifyDataSetChanged()
        }
        // Tapping the title forwards the click to the checkbox
        title.setOnClickListener {
            // The click is posted to run later on the main thread. performClick toggles the box
            // and runs its listener above, the same path as a direct tap.
            Handler(Looper.getMainLooper()).post {
                checkBox.performClick()
            }
        }
    }

    /**
     * Both snapshots are retaken from each trigger's current flag, so isStateChanged returns false
     * until the user taps a checkbox.
     */
    fun setTriggers(triggers: List<EventTrigger>) {
        eventTriggers = triggers
        defaultTriggerSelections.clear()
        triggers.forEachIndexed { index, eventTrigger ->
            defaultTriggerSelections[index] = eventTrigger.selected
        }
        selectedEventTriggers.clear()
        triggers.forEach { eventTrigger ->
            selectedEventTriggers[eventTrigger.eventTriggerEnum] = eventTrigger.selected
        }
        notifyDataSetChanged()
    }

    /**
     * The result follows the map's insertion order, which setTriggers sets and each tap changes by
     * moving that trigger to the end.
     */
    fun getSelectedTriggers(): List<EventTriggerEnum> {
        return selectedEventTriggers
            .filter { it.value }
            .map { it.key }
    }

    /**
     * Example: defaults [false, true] and current flags [false, false] differ at index 1, so this
     * returns true. getValue would throw for an index with no snapshot, which cannot occur while
     * both come from the same setTriggers call.
     */
    private fun isStateChanged() : Boolean {
        eventTriggers.forEachIndexed { index, eventTrigger ->
            if (defaultTriggerSelections.getValue(index) != eventTrigger.selected) {
                return true
            }
        }
        return false
    }
}
