/*
 * Turns a no-argument callback into the cancel-search event, sent to the onEvent handler given at
 * construction.
 */
package com.telmera.selfinstall.ui.cp4

private class EvcVehicleListCancelSearchClick(
    private val onEvent: (EvcVehicleListUiEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(EvcVehicleListUiEvent.OnCancelSearchClick)
    }
}
