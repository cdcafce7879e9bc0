/*
 * The three events the can't-find-vehicle sheet emits. The interface is sealed, so a when over it
 * can be exhaustive.
 */
package com.telmera.selfinstall.ui.vehiclelist.components

sealed interface CantFindVehicleUiEvent {
    object OnHelpExitPressed : CantFindVehicleUiEvent
    object OnContactSupportPressed : CantFindVehicleUiEvent
    object DismissBottomSheet : CantFindVehicleUiEvent
}
