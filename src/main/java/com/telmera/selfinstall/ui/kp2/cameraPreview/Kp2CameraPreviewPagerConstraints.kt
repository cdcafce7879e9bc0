/*
 * Constraint block that stretches a composable across its parent's width, from the parent's top
 * down to the top of pagerRef.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class Kp2CameraPreviewPagerConstraints(private val pagerRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(constrainAs.parent.top)
            bottom.linkTo(pagerRef.top)
            start.linkTo(constrainAs.parent.start)
            end.linkTo(constrainAs.parent.end)
            // The height fills the gap between the two linked edges, so moving pagerRef's top
            // changes this element's height.
            height = Dimension.fillToConstraints
        }
    }
}
