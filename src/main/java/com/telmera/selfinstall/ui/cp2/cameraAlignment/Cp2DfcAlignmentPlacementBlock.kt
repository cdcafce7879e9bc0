/*
 * Placement step for the layout: it calls the Measurer's performLayout inside the placement scope,
 * placing the measurables from the preceding measure pass.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class Cp2DfcAlignmentPlacementBlock(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placeableScope: Placeable.PlacementScope) {
        with(measurer) {
            placeableScope.performLayout(measurables)
        }
    }
}
