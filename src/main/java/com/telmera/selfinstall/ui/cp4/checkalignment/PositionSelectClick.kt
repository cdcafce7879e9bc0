/*
 * Click callback for one location option that sends PositionSelected with the optionText fixed at
 * construction.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

private class PositionSelectClick(
    private val onEvent: (Cp4CheckAlignmentEvent) -> Unit,
    private val optionText: String
) : () -> Unit {
    override fun invoke() {
        onEvent(Cp4CheckAlignmentEvent.PositionSelected(optionText))
    }
}
