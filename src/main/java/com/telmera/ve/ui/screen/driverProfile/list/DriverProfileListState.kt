package com.telmera.ve.ui.screen.driverProfile.list

import com.telmera.ve.data.network.driverProfile.model.DriverProfileListDriver
import com.telmera.ve.ui.model.UIStateForGenericScreen

/**
 * A state for [DriverProfileListViewModel].
 * [uiState] defines which screen will be presented on the UI.
 * [searchedText] this field contains text downloaded from the search input field
 * [listFromApi] is constant - there is always a full list of drivers. The list used for display in the UI is held in [listForUi]
 * [mapForUiGrouped] is a map grouped by first letters for a sticky header
 * [eventQueryRequestIsFiltered] this boolean confirms whether there is a filtered list.
 * Filtering in this case is possible by displaying only names and surnames containing [searchedText]
 */
data class DriverProfileListState(
    val uiState: UIStateForGenericScreen = UIStateForGenericScreen.OnStartState,
    val searchedText: String = "",
    val listFromApi: List<DriverProfileListDriver> = emptyList(),
    val listForUi: List<DriverProfileListDriver> = emptyList(),
    val mapForUiGrouped: Map<String?, List<DriverProfileListDriver>> = emptyMap(),
    val eventQueryRequestIsFiltered: Boolean = false
)
