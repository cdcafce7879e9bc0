/*
 * Callback that forces the constraint layout to measure again when invoked.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class ConstraintRemeasureCallback(
    private val remeasureRequester: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Flipping the flag invalidates any measure pass that read it, and the dirty mark makes
        // the constraint set be applied again.
        remeasureRequester.value = !remeasureRequester.value
        constraintSet.setKnownDirty(true)
    }
}
