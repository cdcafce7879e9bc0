/*
 * Shows the before-begin screen with a fixed state and an empty event callback, so no interaction
 * changes anything.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

import androidx.compose.runtime.Composable

internal class Kp2BeforeBeginScreenPreviewContent(
    private val state: Kp2BeforeBeginUiState
) {
    @Composable
    operator fun invoke() {
        Kp2BeforeBeginScreen(
            state = state,
            onEvent = {}
        )
    }
}
