/*
 * Holds one immutable snapshot of a groups screen's data; every field has a default, so
 * GroupsState() gives a starting state, and the data class lets changed snapshots be made with
 * copy.
 */
package com.telmera.ve.ui.screen.groups

import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.data.network.filterCategory.model.GroupItem
import com.telmera.ve.ui.model.UIStateForGenericScreen

data class GroupsState(
    val eventQueryRequest: EventQueryRequest = EventQueryRequest(),
    val uiState : UIStateForGenericScreen = UIStateForGenericScreen.OnStartState,
    val buttonApplyEnabled : Boolean = false,
    val currentGroup: GroupItem? = null,
    val currentGroupId: Int? = null,
    val listForUi: List<GroupItem> = ArrayList(),
    val listFromApi: List<GroupItem> = ArrayList(),
    val selected: List<Int> = ArrayList(),
    val indeterminateList: List<Int> = ArrayList(),
    val resetSelectedFromStorage: Boolean =  true,
    val searchScreen : Boolean = false,
    val searchedText: String = ""
)
