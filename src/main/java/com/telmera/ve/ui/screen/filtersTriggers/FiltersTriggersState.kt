/*
 * Holds the triggers filter screen's state; with all defaults, nothing is loaded or selected and
 * apply is disabled.
 */
package com.telmera.ve.ui.screen.filtersTriggers

import com.telmera.ve.data.model.TriggerEventType
import com.telmera.ve.data.model.videoDetail.TagEventFamily
import com.telmera.ve.data.network.eventList.model.EventQueryRequest

/**
 * Fields are var, so they can change in place, not only through copy().
 */
data class FiltersTriggersState(
    var eventQueryRequest: EventQueryRequest = EventQueryRequest(),
    var selected: List<TriggerEventType> = emptyList(),
    var currentUsableTagForSubscription: List<TriggerEventType> = emptyList(),
    var groupedTriggerTagType: Map<TagEventFamily, List<TriggerEventType>> = emptyMap(),
    var buttonApplyEnabled: Boolean = false
)
