/*
 * Preview wrapper that renders the install guide screen for a fixed state and discards every
 * event.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.runtime.Composable

private class InstallGuideScreenPreviewContent(
    private val state: Cp2DfcInstallGuideUiState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Cp2DfcInstallGuideScreen(state = state, onEvent = {})
    }
}
