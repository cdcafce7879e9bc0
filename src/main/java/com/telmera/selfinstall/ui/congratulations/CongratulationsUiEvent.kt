/*
 * Inputs passed to the view model's onEvent, both from the destination and from the screen's user
 * actions.
 */
package com.telmera.selfinstall.ui.congratulations

internal sealed interface CongratulationsUiEvent {
    object OnCloseButtonClicked : CongratulationsUiEvent
    object OnAddDeviceClicked : CongratulationsUiEvent
    object OnNoConnectionDialogDismissed : CongratulationsUiEvent
    object GetCameraSnapshot : CongratulationsUiEvent
}
