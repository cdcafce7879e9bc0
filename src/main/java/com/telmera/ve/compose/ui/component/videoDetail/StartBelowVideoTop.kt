/*
 * Stretches an element across the full parent width and puts its top at the bottom edge of the
 * given videoTop reference; as a (ConstrainScope) -> Unit it can be passed as a constrain block.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints filling the full parent width, placed below the video top.
 */
internal class StartBelowVideoTop(private val videoTop: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.width = Dimension.fillToConstraints
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
        constrain.top.linkTo(videoTop.bottom)
    }
}
