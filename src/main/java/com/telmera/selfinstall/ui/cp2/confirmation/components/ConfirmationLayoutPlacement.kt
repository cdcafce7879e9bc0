/*
 * Acts as a placement function value: when invoked with a placement scope, it lets the measurer
 * place the stored measurables through performLayout.
 */
package com.telmera.selfinstall.ui.cp2.confirmation.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ConfirmationLayoutPlacement internal constructor(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables) }
    }
}
