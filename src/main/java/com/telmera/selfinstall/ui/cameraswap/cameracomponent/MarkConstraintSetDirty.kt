/*
 * Callback that forces a new measure pass: flipping the boolean changes the state the measure
 * policy reads, and the constraint set is flagged as known dirty.
 */
package com.telmera.selfinstall.ui.cameraswap.cameracomponent

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class MarkConstraintSetDirty(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
