/*
 * Renders the alignment screen for a given state with a do-nothing event handler, so input has no
 * effect.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.runtime.Composable

@Composable
fun Cp2AlignmentScreenPreviewContent(
    state: Cp2RfcAlignmentUiState
) {
    Cp2RfcAlignmentScreen(
        state = state,
        onEvent = {}
    )
}
