/*
 * Measures and places a constraint layout's children by handing the incoming constraints, the
 * layout direction, a fixed constraint set and an optimization level to a Measurer. During
 * measurement it reads two states, the content tracker and the remeasure flag. Compose therefore
 * runs measure again whenever the content writes the tracker or RemeasureRequester toggles the
 * flag.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasurePolicy(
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
        // Read a state that is written by the layout content
        contentTracker.value

        // performMeasure returns the overall size from the constraints. performLayout then places
        // the same measurables inside the layout block, so it runs only after the size has been
        // computed.
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel
            )

        // Read a state that is updated by `RemeasureRequester`.
        remeasureRequesterState.value

        return layout(layoutSize.width, layoutSize.height) {
            measurer.performLayout(this, measurables)
        }
    }
}
