/*
 * Constrains a composable to span the vertical gap between the header's bottom edge and the
 * actions' top edge.
 */
package com.telmera.selfinstall.ui.scanInput

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class BetweenHeaderAndActionsConstraint(
    private val headerRef: ConstrainedLayoutReference,
    private val actionsRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(headerRef.bottom)
            bottom.linkTo(actionsRef.top)
            // Without fillToConstraints the height would follow its content instead of stretching
            // across the linked gap.
            height = Dimension.fillToConstraints
        }
    }
}
