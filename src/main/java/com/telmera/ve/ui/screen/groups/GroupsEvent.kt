/*
 * Declares the closed set of events a groups screen sends; being sealed, a when over it can cover
 * every case without an else branch.
 */
package com.telmera.ve.ui.screen.groups

import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.data.network.filterCategory.model.GroupItem

sealed interface GroupsEvent {
    data class OnSearchTextChange(val text: String) : GroupsEvent
    /**
     * Carries a callback, so two launch events are equal only when they hold the same lambda
     * instance.
     */
    data class OnScreenLaunch(
        val groupId: Int?,
        val eventQueryRequest: EventQueryRequest,
        val searchScreen: Boolean,
        val internalOnGroupUpdated: () -> Unit
    ) : GroupsEvent

    data object OnSelectAll : GroupsEvent {}
    data object OnClosingSection : GroupsEvent {}
    data object OnDeselectAll : GroupsEvent {}
    data object OnApplyGroups : GroupsEvent {}
    data class OnAddSelected(val group: GroupItem) : GroupsEvent
    data class OnRemoveSelected(val group: GroupItem) : GroupsEvent
}
