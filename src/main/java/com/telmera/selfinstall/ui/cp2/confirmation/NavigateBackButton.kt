/*
 * Wraps the shared back action so its callback emits OnNavigationBack through the supplied onEvent
 * handler.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

import androidx.compose.runtime.Composable
import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction

@Composable
internal fun NavigateBackButton(onEvent: (Cp2ConfirmationEvent) -> Unit) {
    NavigateBackAction {
        onEvent(Cp2ConfirmationEvent.OnNavigationBack)
    }
}
