/*
 * Wraps the chosen vehicle model in the vehicle-selected event and passes it to the handler, so
 * the item reaches onEvent unchanged.
 */
package com.telmera.selfinstall.ui.cp4

import com.telmera.selfinstall.ui.vehiclelist.VehicleItemUiModel

private class EvcVehicleListVehicleSelected(private val onEvent: (EvcVehicleListUiEvent) -> Unit) :
    (VehicleItemUiModel) -> Unit {
    override fun invoke(it: VehicleItemUiModel) {
        onEvent(EvcVehicleListUiEvent.OnVehicleSelected(it))
    }
}
