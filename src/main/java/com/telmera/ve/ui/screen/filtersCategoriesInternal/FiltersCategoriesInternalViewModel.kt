/*
 * Drives a screen where the user picks vehicle or driver ids to filter an event query. The launch
 * event loads the full list from the hierarchy repository and the saved selection from user
 * preferences. Search text narrows the visible list, and the add, remove, select-all and
 * deselect-all events edit a separate selection flow. The public state merges the base state with
 * that selection and recomputes whether Apply is enabled on every change. Applying saves the
 * selection for one category, clears the other, and returns the request with the matching id field
 * set.
 */
package com.telmera.ve.ui.screen.filtersCategoriesInternal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.data.network.filterCategory.HierarchyNetworkRepository
import com.telmera.ve.data.network.filterCategory.model.FiltersCategoriesItem
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.ui.model.FiltersCategoriesScreenType
import com.telmera.ve.ui.model.UIStateForGenericScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FiltersCategoriesInternalViewModel(
    private val userPreferencesHelper: UserPreferencesHelper,
    private val hierarchyNetworkRepository: HierarchyNetworkRepository,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Holds everything except the selection. performOnScreenStart replaces it wholesale, and the
     * other handlers copy it.
     */
    private val _state = MutableStateFlow(
        FiltersCategoriesInternalState()
    )
    /**
     * Each update here stores a new list, so the StateFlow sees an unequal value and emits.
     * Mutating the held list in place would leave an equal instance and collectors would not be
     * notified.
     */
    private val _selectedFlow: MutableStateFlow<MutableList<Int>> = MutableStateFlow(mutableListOf())
    /**
     * Recomputed whenever either source emits, so toggling an id refreshes both selected and
     * buttonApplyEnabled. Collection starts with the first subscriber and stops 5 seconds after
     * the last one leaves; until a value is computed, subscribers see a default state.
     */
    private val state = combine(_state, _selectedFlow) { state, selected ->
        state.copy(
            selected = selected,
            buttonApplyEnabled = state.run { buttonApplyIsEnabled(filtersCategoriesScreenType, eventQueryRequest) }
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        FiltersCategoriesInternalState()
    )

    fun getState(): StateFlow<FiltersCategoriesInternalState> {
        return state
    }

    /**
     * Only OnScreenLaunch switches to the io dispatcher. The other events update the flows
     * directly, except search filtering, which launches in viewModelScope.
     */
    fun onEvent(event: FiltersCategoriesInternalEvent) {
        when (event) {
            is FiltersCategoriesInternalEvent.OnScreenLaunch -> viewModelScope.launch(
                dispatcherProvider.io
            ) {
                performOnScreenStart(
                    event.filtersCategoriesScreenType,
                    event.eventQueryRequest
                )
            }

            is FiltersCategoriesInternalEvent.OnSearchTextChange -> {
                // searchedText must be stored before onSearchTextChange runs, because that method
                // reads it back from _state.value.
                _state.update { state ->
                    state.copy(searchedText = event.text)
                }
                onSearchTextChange()
            }

            is FiltersCategoriesInternalEvent.OnSelectAll -> {
                selectAll()
            }

            is FiltersCategoriesInternalEvent.OnDeselectAll -> {
                deSelectAll()
            }

            is FiltersCategoriesInternalEvent.OnAddSelected -> {
                _selectedFlow.update { list ->
                    list.toMutableList().apply {
                        // There is no duplicate check, so adding the same id twice keeps two
                        // entries, and a later remove drops only one of them.
                        add(event.id)
                    }
                }
            }

            is FiltersCategoriesInternalEvent.OnRemoveSelected -> {
                _selectedFlow.update { list ->
                    list.toMutableList().apply {
                        // Removes only the first matching entry; an id not in the list leaves the
                        // contents unchanged.
                        remove(event.id)
                    }
                }
            }
        }
    }

    private suspend fun performOnScreenStart(
        type: FiltersCategoriesScreenType,
        eventQueryRequest: EventQueryRequest
    ) {
        /**
         * type: Indicates what is requested, eg: List of vehicles, list of drivers
         * eventQueryRequest: Kept to compare the selection against the current request
         */
        _state.update {
            // Replaces the whole state instead of copying it, so search text, lists and any error
            // from an earlier launch are dropped and the screen shows loading.
            FiltersCategoriesInternalState(
                eventQueryRequest = eventQueryRequest,
                filtersCategoriesScreenType = type,
                uiState = UIStateForGenericScreen.OnLoadingState
            )
        }
        /**
         * Reset the selection on every launch
         */
        _selectedFlow.update {
            mutableListOf()
        }

        // A null result is treated as a network error; any non-null list, even an empty one, moves
        // the screen to the waiting state.
        val listFromApi: List<FiltersCategoriesItem>? =
            when (type) {
                FiltersCategoriesScreenType.Vehicles -> {
                    hierarchyNetworkRepository.getVehiclesGenericFiltered()
                }

                FiltersCategoriesScreenType.Drivers -> {
                    hierarchyNetworkRepository.getDriversGenericFiltered()
                }
            }

        // On error the selection stays cleared and the saved preferences are not read.
        if (listFromApi == null) {
            _state.update { state ->
                state.copy(uiState = UIStateForGenericScreen.OnNetworkErrorState)
            }
        } else {
            /**
             * The stored selection can be null, then the selection starts empty
             */
            val storedData =
                when (type) {
                    FiltersCategoriesScreenType.Vehicles -> {
                        userPreferencesHelper.getVehiclesSelected()
                    }

                    FiltersCategoriesScreenType.Drivers -> {
                        userPreferencesHelper.getDriversSelected()
                    }
                }
            // Update the stored data
            _selectedFlow.update {
                // The saved ids are copied into a new mutable list as stored, even if an id is
                // absent from listFromApi.
                storedData?.toMutableList() ?: mutableListOf()
            }
            // Update the full list
            _state.update { state ->
                state.copy(
                    uiState = UIStateForGenericScreen.WaitingState,
                    listFromApi = listFromApi.toMutableList(),
                    listForUi = listFromApi.toMutableList()
                )
            }
        }
    }

    private fun onSearchTextChange() {
        // An empty search restores the full list at once; a non-empty one is filtered in a
        // coroutine.
        if (_state.value.searchedText == "") {
            _state.update { state ->
                state.copy(listForUi = state.listFromApi)
            }
        } else {
            viewModelScope.launch {

                // Matches case-insensitively on name, and a null name is compared as an empty
                // string, so that item shows only for an empty search. Example: "ab" keeps "Cab 1"
                // and "ABC" but not "Bus". searchedText is read from _state.value when the
                // coroutine runs.
                val results = _state.value.listFromApi.filter { filter ->
                    (filter.name ?: "").contains(
                        _state.value.searchedText,
                        ignoreCase = true
                    )
                }
                _state.update { state ->
                    state.copy(listForUi = results.toMutableList())
                }
            }
        }
    }

    private fun deSelectAll() {
        _selectedFlow.update {
            mutableListOf()
        }
    }

    private fun selectAll() {
        _selectedFlow.update {
            // Selects every id from listFromApi, not only the items left visible by a search.
            _state.value.listFromApi.map { item ->
                item.id
            }.toMutableList()
        }
    }

    fun applyFilters(
        filtersCategoriesScreenType: FiltersCategoriesScreenType,
        eventQueryRequest: EventQueryRequest
    ): EventQueryRequest {
        // an empty selection is stored as null
        when (filtersCategoriesScreenType) {
            FiltersCategoriesScreenType.Vehicles -> {
                // The preference writes run in a launched coroutine and read _selectedFlow.value
                // when it executes, while the returned request is built right away below.
                viewModelScope.launch {
                    if (_selectedFlow.value.isNotEmpty()) {
                        userPreferencesHelper.setVehiclesSelected(_selectedFlow.value.toTypedArray())
                    } else {
                        userPreferencesHelper.setVehiclesSelected(null)
                    }
                    // user can't filter on 2 categories
                    userPreferencesHelper.setDriversSelected(null)
                }
            }

            FiltersCategoriesScreenType.Drivers -> {
                viewModelScope.launch {
                    if (_selectedFlow.value.isNotEmpty()) {
                        userPreferencesHelper.setDriversSelected(_selectedFlow.value.toTypedArray())
                    } else {
                        userPreferencesHelper.setDriversSelected(null)
                    }
                    // user can't filter on 2 categories
                    userPreferencesHelper.setVehiclesSelected(null)
                }
            }
        }
        // createNewEventQueryRequest changes the caller's eventQueryRequest in place and returns
        // that same object.
        return createNewEventQueryRequest(
            filtersCategoriesScreenType,
            eventQueryRequest
        )
    }

    // Apply button is enabled when the selection differs from the current request
    fun buttonApplyIsEnabled(
        filtersCategoriesScreenType: FiltersCategoriesScreenType,
        eventQueryRequest: EventQueryRequest
    ): Boolean {
        // create a fake copy, we only want to compare
        val eventQueryRequestCopy =
            createNewEventQueryRequest(
                filtersCategoriesScreenType,
                eventQueryRequest.copy()
            )
        // Passing a copy keeps the screen's stored request untouched, so this compares the request
        // the current selection would produce with the one the screen was launched with. Example:
        // on the Vehicles screen with nothing selected, a request launched with driverIds set
        // differs once driverIds is cleared, so Apply is enabled. If both id fields were already
        // null, the requests match and Apply stays disabled.
        return eventQueryRequestCopy != eventQueryRequest
    }

    private fun createNewEventQueryRequest(
        filtersCategoriesScreenType: FiltersCategoriesScreenType,
        eventQueryRequestFinal: EventQueryRequest
    ): EventQueryRequest {
        return when (filtersCategoriesScreenType) {
            FiltersCategoriesScreenType.Vehicles -> {
                // An empty selection maps to null rather than an empty array. For example, [3, 7]
                // gives vehicleIds [3, 7] with driverIds null, and [] leaves both null.
                val data = if (_selectedFlow.value.isNotEmpty()) {
                    _selectedFlow.value.toTypedArray()
                } else {
                    null
                }
                // apply changes the given instance, so a caller that needs the original must pass
                // a copy, as buttonApplyIsEnabled does.
                eventQueryRequestFinal.apply {
                    vehicleIds = data
                    driverIds = null
                }
            }

            // Mirrors the Vehicles branch with the two id fields swapped.
            FiltersCategoriesScreenType.Drivers -> {
                val data = if (_selectedFlow.value.isNotEmpty()) {
                    _selectedFlow.value.toTypedArray()
                } else {
                    null
                }
                eventQueryRequestFinal.apply {
                    driverIds = data
                    vehicleIds = null
                }
            }
        }
    }
}
