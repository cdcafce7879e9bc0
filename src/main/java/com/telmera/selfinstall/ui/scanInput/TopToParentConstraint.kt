/*
 * Pins a composable's top edge to its parent and lets its height fill whatever vertical
 * constraints the layout gives it.
 */
package com.telmera.selfinstall.ui.scanInput

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object TopToParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            height = Dimension.fillToConstraints
        }
    }
}
