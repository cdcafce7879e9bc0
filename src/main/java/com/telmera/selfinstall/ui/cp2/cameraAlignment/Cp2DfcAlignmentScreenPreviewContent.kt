/*
 * Wraps a fixed UI state and draws Cp2DfcAlignmentScreen with an event handler that drops every
 * event, for previews.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.runtime.Composable

private class Cp2DfcAlignmentScreenPreviewContent(private val state: Cp2DfcAlignmentUiState) {
    @Composable
    operator fun invoke(): Unit =
        Cp2DfcAlignmentScreen(
            state = state,
            onEvent = IgnoreCp2DfcAlignmentEvent //No action in preview
        )
}
