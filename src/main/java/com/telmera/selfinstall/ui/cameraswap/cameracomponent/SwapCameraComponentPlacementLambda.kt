/*
 * Places the layout's children by having the measurer lay out the measurables it was built with,
 * using whatever placement scope it is invoked with.
 */
package com.telmera.selfinstall.ui.cameraswap.cameracomponent

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class SwapCameraComponentPlacementLambda(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables)
    }
}
