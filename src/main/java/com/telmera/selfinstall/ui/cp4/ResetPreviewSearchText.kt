/*
 * Empties the search text but leaves the search mode flag unchanged.
 */
package com.telmera.selfinstall.ui.cp4

import androidx.compose.runtime.MutableState

internal suspend fun resetPreviewSearchText(state: MutableState<EvcVehicleListUiState>) {
    state.value = state.value.copy(searchText = "")
}
