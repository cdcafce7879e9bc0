/*
 * Renders Cp2ConfirmationScreen for a given state, wired to an event handler that ignores every
 * event.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

import androidx.compose.runtime.Composable

private class ScreenPreviewContent(private val state: Cp2ConfirmationUiState) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Cp2ConfirmationScreen(state, ScreenPreviewEventHandler)
    }
}
