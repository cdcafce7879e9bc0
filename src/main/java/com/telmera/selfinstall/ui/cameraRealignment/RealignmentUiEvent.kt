/*
 * Realignment screen inputs: a request for required data, and clicks on check alignment, finish,
 * back and the error dialog's OK.
 */
package com.telmera.selfinstall.ui.cameraRealignment

internal sealed interface RealignmentUiEvent {

    object FetchRequiredData : RealignmentUiEvent

    object OnCheckAlignmentClicked : RealignmentUiEvent

    object OnFinishButtonClicked : RealignmentUiEvent

    object OnBackPressedClicked : RealignmentUiEvent

    object OnErrorDialogOkClicked : RealignmentUiEvent
}
