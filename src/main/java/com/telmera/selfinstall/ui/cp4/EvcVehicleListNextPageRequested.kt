/*
 * Asks for another page of vehicles by forwarding the next-page event to the handler.
 */
package com.telmera.selfinstall.ui.cp4

private class EvcVehicleListNextPageRequested(
    private val onEvent: (EvcVehicleListUiEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(EvcVehicleListUiEvent.OnNextPageRequested)
    }
}
