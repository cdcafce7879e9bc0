/*
 * Adapts an event callback into a no-argument click handler that emits OnActivateCamera.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

private class ActivateCameraClick(private val onEvent: (Cp2ConfirmationEvent) -> Unit) :
    (() -> Unit) {
    override fun invoke() {
        onEvent(Cp2ConfirmationEvent.OnActivateCamera)
    }
}
