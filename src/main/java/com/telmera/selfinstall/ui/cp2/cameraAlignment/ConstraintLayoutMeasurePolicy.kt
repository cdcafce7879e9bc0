/*
 * Measure policy that solves the constraint set with the Measurer against the incoming constraints
 * and children, then places them with that same Measurer. Reading the two shared states subscribes
 * measurement to content recomposition and to explicit remeasure requests.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutMeasurePolicy(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        contentTracker.value // allows this state to trigger recompose

        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel,
        )
        // The read alone subscribes this measurement, so ConstraintLayoutRemeasure flipping the
        // flag forces a new pass.
        remeasureRequesterState.value
        val width = layoutSize.width
        val height = layoutSize.height
        // Placement uses positions the Measurer stored during performMeasure, so measuring must
        // happen first.
        return layout(width, height) {
            with(measurer) {
                performLayout(measurables)
            }
        }
    }
}
