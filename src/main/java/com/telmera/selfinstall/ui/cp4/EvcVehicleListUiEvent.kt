/*
 * Defines the closed set of user actions on the EVC vehicle list screen. Because the interface is
 * sealed, an exhaustive `when` over it stops compiling until each newly added event is handled.
 * Twelve events are payload-free singletons and three carry data.
 */
package com.telmera.selfinstall.ui.cp4

import com.telmera.selfinstall.ui.vehiclelist.VehicleItemUiModel

internal sealed interface EvcVehicleListUiEvent {
    object OnNextClicked : EvcVehicleListUiEvent
    object OnRefreshing : EvcVehicleListUiEvent
    object OnNextPageRequested : EvcVehicleListUiEvent

    data class OnVehicleSelected(
        val vehicle: VehicleItemUiModel
    ) : EvcVehicleListUiEvent

    object OnErrorDialogOkClicked : EvcVehicleListUiEvent
    object OnHelpExitClicked : EvcVehicleListUiEvent
    /**
     * The link travels inside the event, so the receiver reads it from here rather than from
     * screen state.
     */
    data class OnHelpContactSupportClicked(val url: String) : EvcVehicleListUiEvent
    object OnHelpLinkClicked : EvcVehicleListUiEvent
    object OnHelpSheetDismiss : EvcVehicleListUiEvent

    // Search
    object OnSearchClick : EvcVehicleListUiEvent
    object OnCancelSearchClick : EvcVehicleListUiEvent
    data class OnSearchTextChange(val searchText: String) : EvcVehicleListUiEvent
    object OnClearSearchTextClick : EvcVehicleListUiEvent
    object OnSearchFieldFocused : EvcVehicleListUiEvent
    object OnNavigateBack : EvcVehicleListUiEvent
}
