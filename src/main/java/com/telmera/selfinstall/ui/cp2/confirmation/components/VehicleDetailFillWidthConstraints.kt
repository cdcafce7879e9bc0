/*
 * Stretches an element from vehicleDetailRef's start to the parent's end. Its top is aligned with
 * deviceRef's top.
 */
package com.telmera.selfinstall.ui.cp2.confirmation.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class VehicleDetailFillWidthConstraints(
    private val deviceRef: ConstrainedLayoutReference,
    private val vehicleDetailRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // The link goes to deviceRef's top, not its bottom, so the element begins level with
        // deviceRef instead of below it.
        constrainAs.top.linkTo(deviceRef.top)
        constrainAs.start.linkTo(vehicleDetailRef.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
    }
}
