/*
 * Top bar action for the install guide: its back button sends OnNavigationBack through the
 * supplied event callback.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.runtime.Composable
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction

private class SetupComponentTopBar(private val onEvent: (Cp2DfcInstallGuideEvent) -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NavigateBackAction { onEvent(Cp2DfcInstallGuideEvent.OnNavigationBack) }
    }
}
