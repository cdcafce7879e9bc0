/*
 * Click callback that sends SkipAlignmentClicked to onEvent each time it runs.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

private class SkipAlignmentClick(
    private val onEvent: (Cp4CheckAlignmentEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(Cp4CheckAlignmentEvent.SkipAlignmentClicked)
    }
}
