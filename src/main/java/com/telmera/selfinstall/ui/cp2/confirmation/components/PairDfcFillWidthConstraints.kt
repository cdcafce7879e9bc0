/*
 * Places an element directly under pairDfcRef, starting at deviceDetailRef's start edge and
 * reaching the parent's end.
 */
package com.telmera.selfinstall.ui.cp2.confirmation.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class PairDfcFillWidthConstraints(
    private val pairDfcRef: ConstrainedLayoutReference,
    private val deviceDetailRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(pairDfcRef.bottom)
        constrainAs.start.linkTo(deviceDetailRef.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // The width becomes the span from deviceDetailRef's start to the parent's end. Nothing is
        // linked at the bottom, so the height stays the element's own.
        constrainAs.width = Dimension.fillToConstraints
    }
}
