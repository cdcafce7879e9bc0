/*
 * Loads groups, vehicles or drivers from a hierarchy data source for a filter screen. It tracks
 * which ids are selected, narrows the loaded list by search text, and writes the selection back
 * into an event query request. Calling onScreenStateChange with OnStartState starts the load on
 * the io dispatcher. The load then moves the state through OnLoadingState to WaitingState or
 * OnNetworkErrorState, and fills the selection from the matching id array of the request. The
 * screen type decides which id field is read and written, and any type other than Groups or
 * Vehicles is handled as drivers.
 */
package com.telmera.ve.compose.ui.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.compose.ui.model.FiltersCategoriesScreenType
import com.telmera.ve.compose.ui.model.UIStateForGenericScreen
import com.telmera.ve.dispatcher.DispatcherProvider
import com.telmera.ve.network.eventList.model.EventQueryRequest
import com.telmera.ve.network.filterCategory.IHierarchyNetworkDataSource
import com.telmera.ve.network.filterCategory.model.FiltersCategoriesItem
import kotlinx.coroutines.launch

class FiltersCategoriesInternalViewModel(
    private val hierarchyNetworkDataSource: IHierarchyNetworkDataSource,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Starts as OnStartState and can only be changed from inside this class, through
     * onScreenStateChange.
     */
    var uIState: UIStateForGenericScreen by mutableStateOf(UIStateForGenericScreen.OnStartState)
        private set

    val selected: SnapshotStateList<Int> = mutableStateListOf()
    /**
     * Full item list from the last successful load; it is left untouched when a load fails.
     */
    val driversListFromApi: SnapshotStateList<FiltersCategoriesItem> = mutableStateListOf()
    /**
     * Items shown after searching. It is filled only by onSearchTextChange, so a fresh load does
     * not update it until that method runs again.
     */
    val driversListState: SnapshotStateList<FiltersCategoriesItem> = mutableStateListOf()
    var searchedText: String by mutableStateOf("")

    fun onScreenStateChange(
        filtersCategoriesScreenType: FiltersCategoriesScreenType,
        eventQueryRequest: EventQueryRequest,
        newState: UIStateForGenericScreen
    ) {
        // Every state is stored as given, but only OnStartState starts work, so passing
        // OnStartState again reloads the list and resets the search text.
        when (newState) {
            UIStateForGenericScreen.WaitingState -> {
                uIState = newState
            }

            UIStateForGenericScreen.OnStartState -> {
                uIState = newState
                viewModelScope.launch(dispatcherProvider.io) {
                    performOnScreenStart(filtersCategoriesScreenType, eventQueryRequest)
                }
            }

            UIStateForGenericScreen.OnLoadingState -> {
                uIState = newState
            }

            UIStateForGenericScreen.OnNetworkErrorState -> {
                uIState = newState
            }

        }
    }

    private suspend fun performOnScreenStart(
        filtersCategoriesScreenType: FiltersCategoriesScreenType,
        eventQueryRequest: EventQueryRequest
    ) {
        searchedText = ""
        onScreenStateChange(
            filtersCategoriesScreenType,
            eventQueryRequest,
            UIStateForGenericScreen.OnLoadingState
        )
        // A null result from the data source is taken as a network failure and leads to
        // OnNetworkErrorState below.
        val aux = when (filtersCategoriesScreenType) {
            FiltersCategoriesScreenType.Groups -> hierarchyNetworkDataSource.getGroupsGeneric()
            FiltersCategoriesScreenType.Vehicles -> hierarchyNetworkDataSource.getVehiclesGeneric()
            else -> hierarchyNetworkDataSource.getDriversGeneric()
        }
        if (aux != null) {
            driversListFromApi.clear()
            driversListFromApi.addAll(aux)
            // The selection is replaced, not merged: on a Groups screen, a request with groupIds
            // [3, 7] leaves selected as exactly [3, 7], and any earlier picks are dropped.
            selected.clear()
            when (filtersCategoriesScreenType) {
                FiltersCategoriesScreenType.Groups -> {
                    if (!eventQueryRequest.groupIds.isNullOrEmpty()) {
                        selected.addAll(eventQueryRequest.groupIds!!.toList())
                    }
                }
                FiltersCategoriesScreenType.Vehicles -> {
                    if (!eventQueryRequest.vehicleIds.isNullOrEmpty()) {
                        selected.addAll(eventQueryRequest.vehicleIds!!.toList())
                    }
                }
                else -> {
                    if (!eventQueryRequest.driverIds.isNullOrEmpty()) {
                        selected.addAll(eventQueryRequest.driverIds!!.toList())
                    }
                }
            }

            onScreenStateChange(
                filtersCategoriesScreenType,
                eventQueryRequest,
                UIStateForGenericScreen.WaitingState
            )
        } else {
            onScreenStateChange(
                filtersCategoriesScreenType,
                eventQueryRequest,
                UIStateForGenericScreen.OnNetworkErrorState
            )
        }
    }

    fun onSearchTextChange() {
        if (searchedText != "") {
            // A non-empty search filters by case-insensitive substring, so "ann" matches "Joanna".
            // An empty search copies the full list at once, with no coroutine.
            viewModelScope.launch {
                val aux = driversListFromApi.filter { driver ->
                    return@filter driver.name.contains(searchedText, true)
                }
                driversListState.clear()
                driversListState.addAll(aux)
            }
        } else {
            driversListState.clear()
            driversListState.addAll(driversListFromApi)
        }
    }

    fun deSelectAll() {
        selected.clear()
    }

    /**
     * Selects every loaded item, including items hidden by the current search.
     */
    fun selectAll() {
        selected.clear()
        driversListFromApi.forEach {
            selected.add(it.id)
        }
    }

    fun applyFilters(
        filtersCategoriesScreenType: FiltersCategoriesScreenType,
        eventQueryRequest: EventQueryRequest
    ): EventQueryRequest {
        // The given request is changed in place and that same instance is returned.
        return createNewEventQueryRequest(filtersCategoriesScreenType, eventQueryRequest)
    }

    fun buttonApplyIsEnabled(
        filtersCategoriesScreenType: FiltersCategoriesScreenType,
        eventQueryRequest: EventQueryRequest
    ): Boolean {
        // The rebuilt request comes from a copy, so the caller's request keeps its old id field
        // and can be compared against it. The result is true when the two differ by equals.
        val request = createNewEventQueryRequest(filtersCategoriesScreenType, eventQueryRequest.copy())

        return !request.equals(eventQueryRequest)
    }

    private fun createNewEventQueryRequest(
        filtersCategoriesScreenType: FiltersCategoriesScreenType,
        eventQueryRequest: EventQueryRequest
    ): EventQueryRequest {
        var result: EventQueryRequest
        // Each branch uses also, which returns the request it was given, so the result is always
        // the input request with one id field replaced. An empty selection is stored as null, not
        // as an empty array.
        when (filtersCategoriesScreenType) {

            FiltersCategoriesScreenType.Groups -> {
                result = eventQueryRequest.also {
                    it.groupIds = if (selected.isNotEmpty()) selected.toTypedArray() else null
                }
            }

            FiltersCategoriesScreenType.Vehicles -> {
                result = eventQueryRequest.also {
                    it.vehicleIds = if (selected.isNotEmpty()) selected.toTypedArray() else null
                }
            }

            else -> {
                result = eventQueryRequest.also {
                    it.driverIds = if (selected.isNotEmpty()) selected.toTypedArray() else null
                }
            }
        }
        return result
    }
}
