/*
 * Copies the text from an OnSearchTextChange event into state; any other event type makes the cast
 * throw ClassCastException.
 */
package com.telmera.selfinstall.ui.cp4

import androidx.compose.runtime.MutableState

internal suspend fun setPreviewSearchText(
    state: MutableState<EvcVehicleListUiState>,
    event: EvcVehicleListUiEvent
) {
    state.value = state.value.copy(
        searchText = (event as EvcVehicleListUiEvent.OnSearchTextChange).searchText
    )
}
