/*
 * Builds the driver list screen's state by merging three flows: the raw API result held in _state,
 * the search text, and the sort order stored in user preferences. Whenever any of them changes,
 * the list is filtered by name, sorted with the matching comparator, and grouped by initial letter
 * when sorting by name. The screen sends events through onEvent, and OnScreenLaunch resets the
 * state and loads drivers on the IO dispatcher.
 */
package com.telmera.ve.ui.screen.driverProfile.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmera.ve.data.network.driverProfile.DriverProfileNetworkRepository
import com.telmera.ve.data.network.driverProfile.model.DriverProfileListDriver
import com.telmera.ve.data.sharedPreferences.UserPreferencesHelper
import com.telmera.ve.data.sharedPreferences.model.DriverProfileDriversSortEnum
import com.telmera.ve.domain.dispatcher.DispatcherProvider
import com.telmera.ve.ui.model.UIStateForGenericScreen
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DriverProfileListViewModel constructor(
    private val driverProfileNetworkRepository: DriverProfileNetworkRepository,
    private val userPreferencesHelper: UserPreferencesHelper,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Holds only loading/error status and the fetched list; search text and sort order live in
     * their own flows and are merged into the public state.
     */
    private val _state = MutableStateFlow(DriverProfileListState())

    private val _searchedTextFlow = MutableStateFlow("")
    /**
     * Until preferences emit, sorting falls back to Name; WhileSubscribed(5000) keeps the
     * preference source active for five seconds after the last collector leaves.
     */
    private var _driversSortFlow: StateFlow<DriverProfileDriversSortEnum> = userPreferencesHelper.getDriverProfileDriversSortFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), DriverProfileDriversSortEnum.Name)

    val state = combine(
        _state,
        _searchedTextFlow,
        _driversSortFlow
    ) { state, searchTextInput, sortOrder ->
        val filteredList = if (searchTextInput != "" && state.listFromApi.isNotEmpty()) {
            state.listFromApi.filter { item ->
                (item.name ?: "").contains(
                    searchTextInput, true
                )
            }
        } else {
            state.listFromApi
        }
        val sortedList = filteredList.sortedWith(getDriverProfileDriversComparatorBySortOrder(sortOrder))
        // groupBy keeps first-appearance order, so groups and their members follow the sorted
        // order; under Name, "anna" goes under "A" and a null or empty name under "", while other
        // sort orders put everyone in a single null-keyed group.
        val groupedDrivers: Map<String?, List<DriverProfileListDriver>> = sortedList.groupBy { driver ->
            if (sortOrder == DriverProfileDriversSortEnum.Name) {
                driver.name?.firstOrNull()?.uppercaseChar()?.toString().orEmpty()
            } else {
                null
            }
        }

        // listForUi is the filtered list before sorting. Only mapForUiGrouped follows the chosen
        // sort order.
        state.copy(searchedText = searchTextInput, listForUi = filteredList, mapForUiGrouped = groupedDrivers)
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), DriverProfileListState())

    fun onEvent(event: DriverProfileListEvent) {
        when (event) {
            is DriverProfileListEvent.OnSearchTextChange -> _searchedTextFlow.update { event.text }
            DriverProfileListEvent.OnScreenLaunch -> performOnScreenStart()
        }
    }

    private fun getDriverProfileDriversComparatorBySortOrder(
        sortOrder: DriverProfileDriversSortEnum
    ): Comparator<DriverProfileListDriver> =
        when (sortOrder) {
            // Uppercasing with Locale.ROOT makes the order case-insensitive regardless of device
            // locale; null names sort first because compareBy ranks null below any value.
            DriverProfileDriversSortEnum.Name ->
                compareBy<DriverProfileListDriver> { it.name?.uppercase(Locale.ROOT) }
            // Null scores rank lowest, so descending order puts them last.
            DriverProfileDriversSortEnum.HighestScore ->
                compareByDescending<DriverProfileListDriver> { it.lastCompletedWeekScore }
            // Drivers without a score go last
            DriverProfileDriversSortEnum.LowestScore ->
                compareBy<DriverProfileListDriver> { it.lastCompletedWeekScore == null }
                    .thenBy { it.lastCompletedWeekScore }
            // As with HighestScore, a null trend ranks lowest and so comes last in descending
            // order.
            DriverProfileDriversSortEnum.MostImproved ->
                compareByDescending<DriverProfileListDriver> { it.fourWeeksTrend }
            // Drivers without a trend go last
            DriverProfileDriversSortEnum.LeastImproved ->
                compareBy<DriverProfileListDriver> { it.fourWeeksTrend == null }
                    .thenBy { it.fourWeeksTrend }
        }

    private fun performOnScreenStart() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Replaces the whole state, so any previously fetched list is cleared while loading.
            _state.update { DriverProfileListState(uiState = UIStateForGenericScreen.OnLoadingState) }

            _searchedTextFlow.update { "" }
            // A null or zero group count marks the request as unfiltered; one or more selected
            // groups marks it as filtered.
            val groupsSelectedSize = userPreferencesHelper.getGroupsSelected()?.size
            val listFiltered = driverProfileNetworkRepository.getDriversFiltered()

            // A null result from the repository is treated as a network error, which leaves the
            // list empty after the reset above.
            if (listFiltered != null) {
                _state.update { state ->
                    state.copy(
                        uiState = UIStateForGenericScreen.WaitingState,
                        listFromApi = listFiltered,
                        listForUi = listFiltered,
                        eventQueryRequestIsFiltered = (groupsSelectedSize != null && groupsSelectedSize > 0)
                    )
                }
            } else {
                _state.update { state -> state.copy(uiState = UIStateForGenericScreen.OnNetworkErrorState) }
            }
        }
    }
}
