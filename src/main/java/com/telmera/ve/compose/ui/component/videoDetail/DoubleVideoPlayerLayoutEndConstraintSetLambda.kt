/*
 * Constrains an element to span from the parent's start edge to the start of videoBottom, and
 * aligns it to the parent's top.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DoubleVideoPlayerLayoutEndConstraintSetLambda(private val videoBottom: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        // The width equals the gap between the two horizontal anchors set below.
        constrain.width = Dimension.fillToConstraints
        constrain.start.linkTo(anchor = constrain.parent.start)
        constrain.end.linkTo(anchor = videoBottom.start)
        constrain.top.linkTo(anchor = constrain.parent.top)
    }
}
