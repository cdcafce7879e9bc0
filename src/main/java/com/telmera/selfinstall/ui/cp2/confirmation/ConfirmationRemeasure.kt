/*
 * When invoked, this forces the confirmation layout to measure again. Flipping the boolean
 * invalidates any measure that read it, and the constraint set is marked dirty so it is reapplied.
 */
package com.telmera.selfinstall.ui.cp2.confirmation

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ConfirmationRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.setKnownDirty(true)
    }
}
