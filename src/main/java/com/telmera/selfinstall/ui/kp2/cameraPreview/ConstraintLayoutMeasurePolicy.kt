/*
 * Measures and places the constraint layout's children by passing them to a Measurer together with
 * an inline-DSL constraint set and the chosen optimization level, then sizes the layout to the
 * solver's result. Two states are read only to subscribe to them: contentTracker, which the
 * content writes on each composition, and remeasureRequesterState. A change to either one makes
 * Compose run measure again.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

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
    private val remeasureRequesterState: MutableState<Unit>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        contentTracker.value // Read this state so we get remeasured when the content changes.
        with(measurer) {
            // The solver sizes each measurable against the incoming constraints and layout
            // direction; its width and height become this layout's own size below.
            val layoutResult =
                performMeasure(
                    constraints,
                    layoutDirection,
                    constraintSet,
                    measurables,
                    optimizationLevel,
                )
            remeasureRequesterState.value // Read this state so a remeasure request also triggers a remeasure.
            return layout(
                layoutResult.width,
                layoutResult.height,
            ) {
                // Placement runs later in the layout block, on the same measurer that performed
                // the measure above.
                performLayout(measurables)
            }
        }
    }
}
