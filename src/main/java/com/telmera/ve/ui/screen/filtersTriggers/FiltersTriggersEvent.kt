/*
 * Lists every event the triggers filter screen can send; since the interface is sealed, a when
 * over it can be exhaustive without an else branch.
 */
package com.telmera.ve.ui.screen.filtersTriggers

import com.telmera.ve.data.model.TriggerEventType
import com.telmera.ve.data.network.eventList.model.EventQueryRequest

sealed interface FiltersTriggersEvent {
    /**
     * Starts the screen from a given query.
     */
    data class OnScreenLaunch(val eventQueryRequest: EventQueryRequest) : FiltersTriggersEvent

    data object OnDeselectAll : FiltersTriggersEvent

    data object OnSelectAll : FiltersTriggersEvent

    data class OnRemoveSelected(val trigger: TriggerEventType) : FiltersTriggersEvent

    data class OnAddSelected(val trigger: TriggerEventType) : FiltersTriggersEvent
}
