/*
 * Forwards a plain click to the handler as the clear-search-text event, so the caller needs no
 * event-building code.
 */
package com.telmera.selfinstall.ui.cp4

private class EvcVehicleListClearSearchTextClick(
    private val onEvent: (EvcVehicleListUiEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(EvcVehicleListUiEvent.OnClearSearchTextClick)
    }
}
