/*
 * Builds constraints that pin an element to the parent's bottom and both sides, with height
 * filling its constraints.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val bottomConstraints: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    height = Dimension.fillToConstraints
}
