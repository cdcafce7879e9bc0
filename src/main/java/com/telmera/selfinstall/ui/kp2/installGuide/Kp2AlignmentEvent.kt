/*
 * Alignment events that each carry the whole install-guide UI state, one to request the camera
 * preview and one to retry it.
 */
package com.telmera.selfinstall.ui.kp2.installGuide

internal sealed interface Kp2AlignmentEvent {
    data class OnCameraPreview(val state: Kp2InstallGuideUiState) : Kp2AlignmentEvent
    data class OnCameraPreviewRetry(val state: Kp2InstallGuideUiState) : Kp2AlignmentEvent
}
