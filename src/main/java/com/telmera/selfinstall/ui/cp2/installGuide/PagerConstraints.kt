/*
 * Builds constraints that stretch an element from the parent's top down to the top of pagerRef, at
 * full width, with its height filling that space.
 */
package com.telmera.selfinstall.ui.cp2.installGuide

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal fun pagerConstraints(
    pagerRef: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(pagerRef.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    height = Dimension.fillToConstraints
}
