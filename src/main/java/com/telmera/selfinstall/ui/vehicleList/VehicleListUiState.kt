/*
 * Keeps the whole screen state in one immutable value. A fresh instance shows an empty list, no
 * search text, search and next disabled, no help sheet and no dialog.
 */
package com.telmera.selfinstall.ui.vehiclelist

import com.telmera.selfinstall.ui.vehiclelist.components.VehicleListComponentUiState

internal data class VehicleListUiState(
    val listState: VehicleListComponentUiState = VehicleListComponentUiState(vehicles = emptyList()),
    val searchText: String = "",
    val isSearchingEnabled: Boolean = false,
    val isNextEnabled: Boolean = false,
    val showHelpBottomSheet: Boolean = false,
    val dialog: VehicleListDialog? = null,
)
