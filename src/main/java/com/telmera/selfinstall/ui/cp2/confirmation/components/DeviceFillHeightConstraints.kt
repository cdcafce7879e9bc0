/*
 * Positions an element between deviceRef's bottom and dfcRef's top, inside vehicleRef's horizontal
 * span, and stretches it to fill that vertical gap.
 */
package com.telmera.selfinstall.ui.cp2.confirmation.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DeviceFillHeightConstraints(
    private val deviceRef: ConstrainedLayoutReference,
    private val dfcRef: ConstrainedLayoutReference,
    private val vehicleRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(deviceRef.bottom)
        constrainAs.bottom.linkTo(dfcRef.top)
        constrainAs.start.linkTo(vehicleRef.start)
        constrainAs.end.linkTo(vehicleRef.end)
        // The height becomes the gap between the two links. For example, if deviceRef ends at 100
        // and dfcRef starts at 160, the height is 60, because linkTo adds no margins here.
        constrainAs.height = Dimension.fillToConstraints
    }
}
