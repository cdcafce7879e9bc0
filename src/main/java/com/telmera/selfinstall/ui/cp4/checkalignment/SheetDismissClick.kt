/*
 * Click callback that sends OnDialogDismiss, the same event as DialogDismissClick, and not
 * OnModalDismiss.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

private class SheetDismissClick(
    private val onEvent: (Cp4CheckAlignmentEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(Cp4CheckAlignmentEvent.OnDialogDismiss)
    }
}
