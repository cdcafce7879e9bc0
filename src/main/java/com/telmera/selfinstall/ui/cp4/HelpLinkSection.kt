/*
 * Decides whether the help link is active and wires its click to the help-link event.
 */
package com.telmera.selfinstall.ui.cp4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun HelpLinkSection(state: EvcVehicleListUiState, onEvent: (EvcVehicleListUiEvent) -> Unit) {
    // The list counts as empty only while no refresh runs. For example, zero vehicles during a
    // refresh leave the link inactive unless the bottom was reached.
    val isVehicleListEmpty = state.vehicles.isEmpty() && !state.isRefreshing
    val shouldShowHelpLink = state.isBottomListReached || isVehicleListEmpty
    // Without keys, remember keeps the first lambda, which captures the onEvent from the first
    // composition.
    val helpLinkClick = remember {
        { onEvent(EvcVehicleListUiEvent.OnHelpLinkClicked) }
    }
    HelpLink(
        isActive = shouldShowHelpLink,
        onClick = helpLinkClick
    )
}
