/*
 * Click callback that sends RefreshClicked, the same event the camera-unavailable sheet's refresh
 * button maps to.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

private class RefreshCameraClick(
    private val onEvent: (Cp4CheckAlignmentEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(Cp4CheckAlignmentEvent.RefreshClicked)
    }
}
