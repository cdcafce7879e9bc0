/*
 * Composable install guide body that passes its state and event callback unchanged to
 * SetupComponent, adding no logic of its own.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.runtime.Composable

private class Cp2DfcInstallGuideScreenBody(
    private val state: Cp2DfcInstallGuideUiState,
    private val onEvent: (Cp2DfcInstallGuideEvent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SetupComponent(state = state, onEvent = onEvent)
    }
}
