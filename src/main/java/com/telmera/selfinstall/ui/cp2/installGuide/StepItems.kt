/*
 * Adds one lazy list item per step in the UI state, each sharing onEvent.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.foundation.lazy.LazyListScope

internal fun stepItems(
    state: Cp2RfcInstallGuideUiState,
    onEvent: (Cp2RfcInstallGuideEvent) -> Unit
): LazyListScope.() -> Unit = {
    items(state.steps.size) {
        // it is the item index, running from 0 to steps.size minus 1.
        InstallationStepItem(step = state.steps[it], onEvent = onEvent)
    }
}
