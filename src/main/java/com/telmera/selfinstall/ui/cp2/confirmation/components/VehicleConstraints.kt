/*
 * Places an element below vehicleRef and above deviceRef, aligned with vehicleRef's start and end.
 * Without size settings, it keeps its own size and is centred in that gap.
 */
package com.telmera.selfinstall.ui.cp2.confirmation.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class VehicleConstraints(
    private val vehicleRef: ConstrainedLayoutReference,
    private val deviceRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(vehicleRef.bottom)
        constrainAs.bottom.linkTo(deviceRef.top)
        constrainAs.start.linkTo(vehicleRef.start)
        constrainAs.end.linkTo(vehicleRef.end)
    }
}
