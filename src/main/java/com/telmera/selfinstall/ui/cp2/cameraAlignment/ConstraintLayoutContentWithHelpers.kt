/*
 * Rebuilds the alignment layout's constraint scope on each composition, dirtying the tracker that
 * measurement reads and reporting when helper definitions change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.constraintlayout.compose.ConstraintLayoutScope

@Composable
internal fun ConstraintLayoutContentWithHelpers(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    state: Cp2RfcAlignmentUiState,
    onEvent: (Cp2RfcAlignmentUiEvent) -> Unit,
) {
    // Writing the tracker invalidates the measure policy that reads it, so changed content is
    // remeasured.
    contentTracker.value = Unit
    val helpersHashCode = scope.helpersHashCode
    scope.reset()

    scope.Cp2RfcAlignmentLayout(state, onEvent)

    // Hashes taken before reset and after rebuilding differ only when helpers changed; the
    // callback then runs after composition applies.
    if (scope.helpersHashCode != helpersHashCode) {
        SideEffect(onHelpersChanged)
    }
}
