/*
 * Holds the vehicle list's display state. Its defaults give an empty, idle list with no paging
 * under way and no vehicle selected.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

import com.telmera.selfinstall.ui.vehiclelist.VehicleItemUiModel

data class VehicleListComponentUiState(
    val vehicles: List<VehicleItemUiModel> = emptyList(),
    val isRefreshing: Boolean = false,
    val isBottomListReached: Boolean = false,
    val isLoadingNextPage: Boolean = false,
    val selectedVehicle: VehicleItemUiModel? = null
)
