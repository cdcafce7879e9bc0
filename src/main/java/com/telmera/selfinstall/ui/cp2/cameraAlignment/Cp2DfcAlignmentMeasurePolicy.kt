/*
 * Measures and places the constraint layout's children: the Measurer computes the size from the
 * incoming constraints, constraint set and optimization level, and the returned layout places the
 * same measurables through a Cp2DfcAlignmentPlacementBlock.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class Cp2DfcAlignmentMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read only to subscribe this measure to the content tracker, so a write to it can cause a
        // remeasure.
        contentTracker.value
        val layoutDirection = layoutDirection
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Read for the same reason; Cp2DfcAlignmentRemeasure flips this flag to force another
        // measure pass.
        remeasureRequesterState.value
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = Cp2DfcAlignmentPlacementBlock(measurer, measurables)
        )
    }
}
