/*
 * Renders the vehicle list screen for a given state, with an event handler that ignores every
 * event.
 */
package com.telmera.selfinstall.ui.cp4

import androidx.compose.runtime.Composable

@Composable
private fun EvcVehicleListScreenPreviewContent(state: EvcVehicleListUiState) {
    EvcVehicleListScreen(state = state, onEvent = {})
}
