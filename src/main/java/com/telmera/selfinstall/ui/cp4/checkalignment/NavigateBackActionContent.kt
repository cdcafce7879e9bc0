/*
 * Draws the app bar's shared back action. Each click sends OnNavigationBack to onEvent, the same
 * event NavigateBackClick sends outside of composition.
 */
package com.telmera.selfinstall.ui.cp4.checkalignment

import androidx.compose.runtime.Composable
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction

private class NavigateBackActionContent(
    private val onEvent: (Cp4CheckAlignmentEvent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NavigateBackAction(onClick = { onEvent(Cp4CheckAlignmentEvent.OnNavigationBack) })
    }
}
