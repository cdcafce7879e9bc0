package com.telmera.ve.ui.eventList.listview

import com.telmera.ve.model.Event

/**
 * A callback for reporting which event item position is visited.
 */
interface OnEventItemPositionVisited {
    /**
     * Reports the adapter position together with the event shown at that position.
     */
    fun onEventItemAtPositionVisited(position: Int, event: Event)
}
