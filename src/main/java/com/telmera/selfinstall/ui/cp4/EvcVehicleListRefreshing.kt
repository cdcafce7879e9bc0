/*
 * Forwards a refresh trigger to the handler as the refreshing event.
 */
package com.telmera.selfinstall.ui.cp4

private class EvcVehicleListRefreshing(private val onEvent: (EvcVehicleListUiEvent) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onEvent(EvcVehicleListUiEvent.OnRefreshing)
    }
}
