/*
 * Sends the search-click event to the handler whenever it is invoked without arguments.
 */
package com.telmera.selfinstall.ui.cp4

private class EvcVehicleListSearchClick(
    private val onEvent: (EvcVehicleListUiEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(EvcVehicleListUiEvent.OnSearchClick)
    }
}
