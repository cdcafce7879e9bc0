/*
 * Composable wrapper showing a navigate-back action that sends OnNavigationBack through the
 * supplied callback.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.telmera.selfinstall.ui.components.appbars.NavigateBackAction

internal class PortraitComponentNavigateBack(
    private val onEvent: (Kp2BeforeBeginEvent) -> Unit
) {

    /**
     * The lambda is remembered with onEvent as its key, so recompositions reuse it until the
     * callback changes.
     */
    @Composable
    operator fun invoke() = NavigateBackAction(
        remember(onEvent) {
            {
                onEvent(Kp2BeforeBeginEvent.OnNavigationBack)
            }
        }
    )
}
