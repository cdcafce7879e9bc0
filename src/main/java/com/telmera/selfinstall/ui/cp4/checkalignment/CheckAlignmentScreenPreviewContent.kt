/*
 * Renders Cp4CheckAlignmentScreen for one fixed state and passes PreviewEventSink as the handler,
 * so any event the screen raises is dropped.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

import androidx.compose.runtime.Composable

private class CheckAlignmentScreenPreviewContent(
    private val state: Cp4CheckAlignmentUiState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Cp4CheckAlignmentScreen(
            state = state,
            onEvent = PreviewEventSink,
        )
    }
}
