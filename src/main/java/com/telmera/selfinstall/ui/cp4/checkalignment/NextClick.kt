/*
 * Click callback that sends OnNextClicked to onEvent when it is invoked.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

private class NextClick(
    private val onEvent: (Cp4CheckAlignmentEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(Cp4CheckAlignmentEvent.OnNextClicked)
    }
}
