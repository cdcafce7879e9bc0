/*
 * Measures and places a constraint layout's children by handing the work to the Measurer, using a
 * fixed constraint set and optimization level. Measure reads two snapshot states, so this pass is
 * invalidated when the content writes its tracker or when the dirty-marking callback flips the
 * remeasure flag.
 */
package com.telmera.selfinstall.ui.cameraswap.cameracomponent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutMeasurePolicy(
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
        // Reading the state ties this measure pass to content changes
        @Suppress("UNUSED_EXPRESSION")
        contentTracker.value
        // performMeasure solves the constraint set against the incoming constraints and measures
        // the children; the size it returns becomes this layout's size.
        val size = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            optimizationLevel = optimizationLevel
        )
        // Reading the state lets helper changes request a remeasure
        @Suppress("UNUSED_EXPRESSION")
        remeasureRequesterState.value
        // performLayout places children from the results of the performMeasure call above, so it
        // has to run inside this layout block after that call.
        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables) }
        }
    }
}
