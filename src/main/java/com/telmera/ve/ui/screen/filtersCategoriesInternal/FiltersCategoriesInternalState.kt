/*
 * Keeps everything the screen renders in one value: the launch query and screen type, loading
 * status, selected ids, fetched and displayed lists, search text and apply-button enablement.
 */
package com.telmera.ve.ui.screen.filtersCategoriesInternal

import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.data.network.filterCategory.model.FiltersCategoriesItem
import com.telmera.ve.ui.model.FiltersCategoriesScreenType
import com.telmera.ve.ui.model.UIStateForGenericScreen

/**
 * Defaults give an empty, unloaded Drivers screen with apply disabled; copy() reuses the same
 * MutableList objects, so mutating a list in one copy changes every copy sharing it.
 */
data class FiltersCategoriesInternalState(
    val eventQueryRequest: EventQueryRequest = EventQueryRequest(),
    val filtersCategoriesScreenType: FiltersCategoriesScreenType =
        FiltersCategoriesScreenType.Drivers,
    val uiState: UIStateForGenericScreen = UIStateForGenericScreen.OnStartState,

    val selected: MutableList<Int> = mutableListOf(),
    val listFromApi: MutableList<FiltersCategoriesItem> = mutableListOf(),
    val listForUi: MutableList<FiltersCategoriesItem> = mutableListOf(),

    val searchedText: String = "",

    val buttonApplyEnabled: Boolean = false
)
