/*
 * Enumerates, as a sealed hierarchy, every action the screen can emit: launching with a screen
 * type and query, adding or removing one selected id, selecting or clearing all, and editing
 * search text.
 */
package com.telmera.ve.ui.screen.filtersCategoriesInternal

import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.ui.model.FiltersCategoriesScreenType

sealed interface FiltersCategoriesInternalEvent {
    data class OnScreenLaunch(
        val filtersCategoriesScreenType: FiltersCategoriesScreenType,
        val eventQueryRequest: EventQueryRequest
    ) : FiltersCategoriesInternalEvent

    data class OnAddSelected(
        val id: Int
    ) : FiltersCategoriesInternalEvent

    data class OnRemoveSelected(
        val id: Int
    ) : FiltersCategoriesInternalEvent

    /**
     * As data objects, OnSelectAll and OnDeselectAll carry no payload and exist as single shared
     * instances.
     */
    data object OnSelectAll : FiltersCategoriesInternalEvent

    data object OnDeselectAll : FiltersCategoriesInternalEvent

    data class OnSearchTextChange(val text: String) : FiltersCategoriesInternalEvent
}
