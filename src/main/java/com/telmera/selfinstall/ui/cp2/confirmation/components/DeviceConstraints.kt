/*
 * Positions one element below deviceRef and above dfcRef, and spans it across vehicleRef's
 * horizontal edges. It implements Function1<ConstrainScope, Unit>, so an instance can be passed as
 * a constrainAs block.
 */
package com.telmera.selfinstall.ui.cp2.confirmation.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DeviceConstraints(
    private val deviceRef: ConstrainedLayoutReference,
    private val dfcRef: ConstrainedLayoutReference,
    private val vehicleRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(deviceRef.bottom)
        constrainAs.bottom.linkTo(dfcRef.top)
        constrainAs.start.linkTo(vehicleRef.start)
        // The height is left unset, so the element keeps its own size and sits centred in the gap.
        constrainAs.end.linkTo(vehicleRef.end)
    }
}
