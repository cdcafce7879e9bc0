/*
 * Puts an element under vehicleDetailRef, aligned with the parent's start. No end or bottom is
 * linked, so the element keeps its own size and is not centred.
 */
package com.telmera.selfinstall.ui.cp2.confirmation.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class VehicleDetailBelowConstraints(
    private val vehicleDetailRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(vehicleDetailRef.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
