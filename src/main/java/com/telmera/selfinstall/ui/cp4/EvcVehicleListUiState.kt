package com.telmera.selfinstall.ui.cp4

import com.telmera.selfinstall.ui.util.UiText
import com.telmera.selfinstall.ui.vehiclelist.VehicleItemUiModel

/**
 * Holds the UI state for components within the EVC Vehicle list screen
 */
internal data class EvcVehicleListUiState(
    val vehicles: List<VehicleItemUiModel>,
    val selectedVehicle: VehicleItemUiModel? = null,
    val isRefreshing: Boolean = false,
    val isLoadingNextPage: Boolean = false,
    val isBottomListReached: Boolean = false,
    val genericError: UiText? = null,
    val showHelpBottomSheet: Boolean = false,
    // Search
    val isSearchingEnabled: Boolean = false,
    val searchText: String = ""
)
