/*
 * Turns search off and empties its text in a single state replacement.
 */
package com.telmera.selfinstall.ui.cp4

import androidx.compose.runtime.MutableState

internal suspend fun clearPreviewSearchText(state: MutableState<EvcVehicleListUiState>) {
    state.value = state.value.copy(isSearchingEnabled = false, searchText = "")
}
