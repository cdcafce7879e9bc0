/*
 * A no-argument callback object; each call sends OnNextClicked to the stored onEvent.
 */
package com.telmera.selfinstall.ui.cp4

internal class NextClickHandler(
    private val onEvent: (EvcVehicleListUiEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(EvcVehicleListUiEvent.OnNextClicked)
    }
}
