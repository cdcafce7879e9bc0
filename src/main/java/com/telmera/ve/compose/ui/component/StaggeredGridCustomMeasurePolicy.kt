/*
 * Measures each child with the incoming constraints, splits them into rows and records every row's
 * tallest height, then places them in a second pass that repeats the wrap test to find each row's
 * y offset.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

// Lays children out left to right, wrapping to a new row when the max width would be exceeded.
internal object StaggeredGridCustomMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Starts with one zero-height row so the first child always has a row to count toward.
        val hs = mutableListOf(0)
        val placeables = ArrayList<Placeable>(measurables.size)
        var rowW = 0
        measurables.forEach { m ->
            val pl = m.measure(constraints)
            // rowW != 0 keeps an overwide child alone on a row instead of opening an empty one;
            // placement must repeat this exact test so rows match hs.
            if (rowW != 0 && rowW + pl.width > constraints.maxWidth) {
                hs += 0
                rowW = 0
            }
            rowW += pl.width
            hs[hs.size - 1] = maxOf(hs[hs.size - 1], pl.height)
            placeables += pl
        }
        val height = hs.sum().coerceIn(constraints.minHeight, constraints.maxHeight)
        return layout(constraints.maxWidth, height) {
            var rowIndex = 0
            var x = 0
            var y = 0
            placeables.forEach { pl ->
                if (x != 0 && x + pl.width > constraints.maxWidth) {
                    rowIndex++
                    y += hs[rowIndex - 1]
                    x = 0
                }
                pl.placeRelative(x, y)
                x += pl.width
            }
        }
    }
}
