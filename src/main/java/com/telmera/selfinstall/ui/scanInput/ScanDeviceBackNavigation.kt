/*
 * Renders a back-navigation control that emits OnBackPressed through the event handler.
 */
package com.telmera.selfinstall.ui.scanInput

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction

private class ScanDeviceBackNavigation(private val onEvent: (ScanDeviceEvent) -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on onEvent, so the action is rebuilt only when the handler changes.
        val onBack = remember(onEvent) { BackPressedAction(onEvent) }
        NavigateBackAction(onBack)
    }
}
