/*
 * Click callback that sends OnDialogDismiss to onEvent each time it is invoked.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

private class DialogDismissClick(
    private val onEvent: (Cp4CheckAlignmentEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(Cp4CheckAlignmentEvent.OnDialogDismiss)
    }
}
