/*
 * Lists every event the vehicle list screen can send, from lifecycle and navigation to search,
 * paging, help and dialog buttons. Events without data are singleton objects. The four that carry
 * a vehicle, an action, a URL or search text are data classes, so events with equal payloads
 * compare equal. Since the interface is sealed, a `when` over it can cover all cases without an
 * else branch.
 */
package com.telmera.selfinstall.ui.vehiclelist

import com.telmera.selfinstall.ui.troubleshoot.TroubleshootAction

internal sealed interface VehicleListEvent {
    object OnStart : VehicleListEvent

    object OnBackPressed : VehicleListEvent

    object OnNextPressed : VehicleListEvent

    object OnNextPageRequested : VehicleListEvent

    object OnRefreshing : VehicleListEvent

    data class OnVehicleSelected(val vehicle: VehicleItemUiModel) : VehicleListEvent

    object OnSearchPressed : VehicleListEvent

    data class OnTroubleshootResult(val action: TroubleshootAction) : VehicleListEvent

    object DismissBottomSheet : VehicleListEvent

    data class OnContactSupportPressed(val url: String) : VehicleListEvent

    object OnHelpLinkPressed : VehicleListEvent

    object OnHelpExitPressed : VehicleListEvent

    data class OnSearchTextChange(val searchText: String) : VehicleListEvent

    object OnClearSearchTextPressed : VehicleListEvent

    object OnCancelSearchPressed : VehicleListEvent

    object OnSearchFieldFocused : VehicleListEvent

    object OnDialogTryAgain : VehicleListEvent

    object OnDialogDismiss : VehicleListEvent
}
