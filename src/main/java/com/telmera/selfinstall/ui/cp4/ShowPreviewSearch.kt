/*
 * Turns search mode on without touching the current search text.
 */
package com.telmera.selfinstall.ui.cp4

import androidx.compose.runtime.MutableState

internal suspend fun showPreviewSearch(state: MutableState<EvcVehicleListUiState>) {
    state.value = state.value.copy(isSearchingEnabled = true)
}
