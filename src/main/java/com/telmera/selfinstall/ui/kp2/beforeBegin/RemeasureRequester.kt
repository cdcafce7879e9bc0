/*
 * Flips a Boolean that ConstraintLayoutMeasurePolicy reads while measuring, so any change triggers
 * another measure pass whatever the old value was. It also marks the constraint set as dirty
 * through setKnownDirty(true).
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Requests remeasuring when its invoked
 */
class RemeasureRequester(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.setKnownDirty(true)
    }
}
