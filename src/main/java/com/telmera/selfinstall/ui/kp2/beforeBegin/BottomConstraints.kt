/*
 * Constraint block that pins a composable to its parent's bottom, start and end edges, with its
 * height filling whatever space those constraints leave.
 */
package com.telmera.selfinstall.ui.kp2.beforeBegin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object BottomConstraints : ConstrainScope.() -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.height = Dimension.fillToConstraints
    }
}
