/*
 * Click callback that sends TryAgainClicked to onEvent when it is invoked.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

private class TryAgainClick(
    private val onEvent: (Cp4CheckAlignmentEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(Cp4CheckAlignmentEvent.TryAgainClicked)
    }
}
