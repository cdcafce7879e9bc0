/*
 * Declares the one event for camera assignment, which carries its UI state.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

internal sealed interface Kp2AssignmentEvent {
    data class OnCameraAssignment(val state: Kp2InstallGuideUiState.CameraAssignment) :
        Kp2AssignmentEvent
}
