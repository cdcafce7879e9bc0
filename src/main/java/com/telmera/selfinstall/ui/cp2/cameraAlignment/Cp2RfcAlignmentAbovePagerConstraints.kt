/*
 * Builds a constraint block that stretches an element across the parent's full width, from the
 * parent's top down to the top of the given pager.
 */
package com.telmera.selfinstall.ui.cp2.cameraAlignment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

fun Cp2RfcAlignmentAbovePagerConstraints(
    pagerRef: ConstrainedLayoutReference
): ConstrainScope.() -> Unit {
    return {
        top.linkTo(parent.top)
        bottom.linkTo(pagerRef.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // fillToConstraints makes the height span exactly the gap between the two vertical links
        // instead of wrapping the content.
        height = Dimension.fillToConstraints
    }
}
