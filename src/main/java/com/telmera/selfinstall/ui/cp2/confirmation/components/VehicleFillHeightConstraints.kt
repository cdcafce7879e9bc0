/*
 * Fits an element into the vertical gap between vehicleRef's bottom and deviceRef's top, inside
 * vehicleRef's horizontal span.
 */
package com.telmera.selfinstall.ui.cp2.confirmation.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class VehicleFillHeightConstraints(
    private val vehicleRef: ConstrainedLayoutReference,
    private val deviceRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(vehicleRef.bottom)
        constrainAs.bottom.linkTo(deviceRef.top)
        constrainAs.start.linkTo(vehicleRef.start)
        constrainAs.end.linkTo(vehicleRef.end)
        // The height fills the gap between the two links. For example, if vehicleRef ends at 40
        // and deviceRef starts at 120, the height is 80. If deviceRef starts above vehicleRef's
        // bottom, the gap has no positive height.
        constrainAs.height = Dimension.fillToConstraints
    }
}
