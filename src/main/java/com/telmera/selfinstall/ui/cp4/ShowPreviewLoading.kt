package com.telmera.selfinstall.ui.cp4

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Runs for about three seconds, with refreshing shown throughout, then marks the end of the list reached.
 */
internal suspend fun showPreviewLoading(state: MutableState<EvcVehicleListUiState>) {
    state.value = state.value.copy(isRefreshing = true)
    delay(3000L)
    // Refreshing ends and loaded is set in one copy, so no state shows both false.
    state.value = state.value.copy(isRefreshing = false, isBottomListReached = true)
}
