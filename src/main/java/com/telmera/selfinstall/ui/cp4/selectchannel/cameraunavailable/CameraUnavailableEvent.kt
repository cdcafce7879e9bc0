package com.telmera.selfinstall.ui.cp4.selectchannel.cameraunavailable

/**
 * A sealed interface defining the various events that can occur within the Camera Unavailable screen.
 */
sealed interface CameraUnavailableEvent {

    /**
     * Indicates a request to dismiss the Camera Unavailable bottom sheet.
     */
    object DismissBottomSheet : CameraUnavailableEvent

    /**
     * Indicates that the refresh camera button within the bottom sheet has been clicked.
     */
    object OnRefreshCameraClicked : CameraUnavailableEvent

    /**
     * Indicates that the contact support button has been clicked.
     */
    object OnContactSupportClicked : CameraUnavailableEvent

    /**
     * Indicates that the fail installation button has been clicked.
     */
    object OnFailInstallClicked : CameraUnavailableEvent
}
