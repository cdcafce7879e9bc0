/*
 * Reports that the search field gained focus by passing the focused event to the handler.
 */
package com.telmera.selfinstall.ui.cp4

private class EvcVehicleListSearchFieldFocused(
    private val onEvent: (EvcVehicleListUiEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(EvcVehicleListUiEvent.OnSearchFieldFocused)
    }
}
