/*
 * The two button clicks Cp2DfcRealignmentScreen reports through its onEvent callback.
 */
package com.telmera.selfinstall.ui.cameraRealignment.cp2

sealed interface Cp2DfcRealignmentUiEvent {
    object OnCheckAlignmentClicked : Cp2DfcRealignmentUiEvent
    object OnFinishButtonClicked : Cp2DfcRealignmentUiEvent
}
