/*
 * Backs one row of the event list. Each child view is found by id on first access and then cached.
 * The `event` field must be set for a tap to do anything. A tap on the whole row passes the
 * adapter position and the bound event to the callback. When analytics is enabled, it then tracks
 * the classification label's text.
 */
package com.telmera.ve.ui.eventList.listview

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmera.ve.R
import com.telmera.ve.constants.PENDO_INIT
import com.telmera.ve.model.Event
import sdk.pendo.io.Pendo

class EventListViewHolder(view: View, var onEventItemPositionVisited: OnEventItemPositionVisited) :
    RecyclerView.ViewHolder(view), View.OnClickListener {

    /**
     * `lazy` runs `findViewById` once, on first read. If the layout lacks the id, the cast throws
     * on that first read, not at construction.
     */
    val container: View by lazy { view.findViewById<View>(R.id.id_event_list_container) as View }
    val vehicleName: TextView by lazy { view.findViewById(R.id.vehicle_name) as TextView }
    val driverName: TextView by lazy { view.findViewById(R.id.driver_name) as TextView }
    val eventDate: TextView by lazy { view.findViewById(R.id.event_date) as TextView }
    val eventAddress: TextView by lazy { view.findViewById(R.id.event_address) as TextView }
    val eventTime: TextView by lazy { view.findViewById(R.id.event_time) as TextView }
    val eventClassification: TextView by lazy { view.findViewById(R.id.event_classification) as TextView }
    val eventTriggeredContainer: LinearLayout by lazy { view.findViewById(R.id.event_trigger_container) as LinearLayout }
    val eventTriggeredSecondaryContainer: LinearLayout by lazy { view.findViewById(R.id.event_trigger_secondary_container) as LinearLayout }
    val wheelIcon: ImageView by lazy { view.findViewById(R.id.id_steering_wheel_icn) as ImageView }
    val image: ImageView by lazy { view.findViewById(R.id.listview_bg_image) as ImageView }
    val locationIcon: ImageView by lazy { view.findViewById(R.id.location_icon) as ImageView }
    val timeIcon: ImageView by lazy { view.findViewById(R.id.time_icon) as ImageView }
    val expiredText: TextView by lazy { view.findViewById(R.id.event_expired_text) as TextView }
    val atLabelText: TextView by lazy { view.findViewById(R.id.atLabel) as TextView }
    val invalidImageText: TextView by lazy { view.findViewById(R.id.event_invalid_image_text) as TextView }
    val secondCameraIcon: ImageView by lazy { view.findViewById(R.id.dfc_icon) as ImageView }

    val starIcon: ImageView by lazy { view.findViewById(R.id.star_button) as ImageView }

    /**
     * Stays null until a row is bound. While it is null, `onClick` ignores taps.
     */
    var event: Event? = null

    init {
        view.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        event?.let {
            // `adapterPosition` can be `RecyclerView.NO_POSITION` (-1) if the row is being removed
            // or a layout is pending. The callback gets that value unchanged.
            onEventItemPositionVisited.onEventItemAtPositionVisited(adapterPosition, it)
            // This is an exact, case-sensitive string match. "true" or any other value skips
            // tracking.
            if (PENDO_INIT == "True") {
                // The tracked event name is the label's current text, so it reflects whatever
                // classification was last bound. No properties are sent.
                Pendo.track(eventClassification.text.toString(), LinkedHashMap<String, Any>())
            }
        }
    }
}
