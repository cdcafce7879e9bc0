/*
 * Pins a composable's bottom edge to its parent and lets its height fill whatever vertical
 * constraints the layout gives it.
 */
package com.telmera.selfinstall.ui.scanInput

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object BottomToParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom)
            height = Dimension.fillToConstraints
        }
    }
}
