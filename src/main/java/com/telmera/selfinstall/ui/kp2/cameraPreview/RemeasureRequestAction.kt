/*
 * Callback that requests a ConstraintLayout remeasure: flipping the Boolean invalidates anything
 * reading that state, and knownDirty marks the inline constraint set for reapplication.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureRequestAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
