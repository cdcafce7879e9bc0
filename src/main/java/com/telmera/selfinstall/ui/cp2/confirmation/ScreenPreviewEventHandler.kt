/*
 * Event handler that discards every confirmation event and simply returns Unit.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

private object ScreenPreviewEventHandler : (Cp2ConfirmationEvent) -> Unit {
    override fun invoke(event: Cp2ConfirmationEvent) = Unit
}
