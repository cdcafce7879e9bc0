/*
 * Reports the error dialog's OK press by sending the matching event to the handler it was built
 * with.
 */
package com.telmera.selfinstall.ui.cp4

private class EvcVehicleListErrorDialogOk(
    private val onEvent: (EvcVehicleListUiEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(EvcVehicleListUiEvent.OnErrorDialogOkClicked)
    }
}
