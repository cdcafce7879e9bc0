/*
 * Translates each event from the camera-unavailable bottom sheet into the matching check-alignment
 * event and passes it to onEvent, so the sheet reports through this screen's single event handler.
 * Only the contact-support case carries data, which is the url given at construction.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

import com.telmera.selfinstall.ui.cp4.selectchannel.cameraunavailable.CameraUnavailableEvent

private class CameraUnavailableHandler(
    private val onEvent: (Cp4CheckAlignmentEvent) -> Unit,
    private val url: String
) : (CameraUnavailableEvent) -> Unit {
    override fun invoke(event: CameraUnavailableEvent) {
        when (event) {
            CameraUnavailableEvent.DismissBottomSheet -> onEvent(Cp4CheckAlignmentEvent.OnModalDismiss)
            CameraUnavailableEvent.OnRefreshCameraClicked -> onEvent(Cp4CheckAlignmentEvent.RefreshClicked)
            CameraUnavailableEvent.OnFailInstallClicked -> onEvent(Cp4CheckAlignmentEvent.OnFailInstallClicked)
            // Every contact-support click sends the same url, because it is fixed when the handler
            // is created.
            CameraUnavailableEvent.OnContactSupportClicked -> onEvent(
                Cp4CheckAlignmentEvent.OnContactSupportClicked(
                    url
                )
            )
        }
    }
}
