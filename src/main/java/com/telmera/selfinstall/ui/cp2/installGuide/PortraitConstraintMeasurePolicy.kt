/*
 * Measure policy for the portrait layout that hands sizing and placement to the shared Measurer.
 * It measures the children under the incoming constraints and the constraint set, then lays them
 * out at the size this returns.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

private class PortraitConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequester: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Reads subscribe the measurement to content changes and remeasure requests
        contentTracker.value
        // Computes the layout size from the constraints, layout direction, constraint set and
        // optimization level.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel,
        )
        // Read after measuring, so a toggle from the remeasure callback invalidates this pass.
        remeasureRequester.value
        return layout(size.width, size.height) {
            // Placement uses the results of the performMeasure call above, so measuring must come
            // first.
            measurer.performLayout(this, measurables)
        }
    }
}
