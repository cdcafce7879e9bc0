/*
 * Shows refreshing, waits three seconds, then puts the given vehicles in place and clears
 * refreshing in one update.
 */
package com.telmera.selfinstall.ui.cp4

import androidx.compose.runtime.MutableState
import com.telmera.selfinstall.ui.vehiclelist.VehicleItemUiModel
import kotlinx.coroutines.delay

internal suspend fun showPreviewVehicleList(
    state: MutableState<EvcVehicleListUiState>,
    vehicleList: List<VehicleItemUiModel>,
) {
    state.value = state.value.copy(isRefreshing = true)
    // This suspends rather than blocks; if the coroutine is cancelled here, isRefreshing stays
    // true.
    delay(3000L)
    state.value = state.value.copy(vehicles = vehicleList, isRefreshing = false)
}
