/*
 * Maps each help-sheet event onto a vehicle list event and sends it to a single onEvent handler.
 */
package com.telmera.selfinstall.ui.cp4

import com.telmera.selfinstall.ui.vehiclelist.components.CantFindVehicleUiEvent

private class EvcVehicleListHelpSheetHandler(
    private val onEvent: (EvcVehicleListUiEvent) -> Unit,
    private val url: String
) : (CantFindVehicleUiEvent) -> Unit {
    override fun invoke(modalEvent: CantFindVehicleUiEvent) {
        // Each matched branch makes exactly one onEvent call. Dismiss and exit carry no data.
        when (modalEvent) {
            CantFindVehicleUiEvent.DismissBottomSheet -> {
                onEvent(EvcVehicleListUiEvent.OnHelpSheetDismiss)
            }

            CantFindVehicleUiEvent.OnContactSupportPressed -> {
                // This is the only branch that adds data. It attaches the url fixed at
                // construction to the event.
                onEvent(EvcVehicleListUiEvent.OnHelpContactSupportClicked(url))
            }

            CantFindVehicleUiEvent.OnHelpExitPressed -> {
                onEvent(EvcVehicleListUiEvent.OnHelpExitClicked)
            }
        }
    }
}
