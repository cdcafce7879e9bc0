package com.telmera.ve.compose.ui.component.videoDetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints filling the full parent width and the height from the parent top down to the bottom of the video bottom.
 */
internal class StartFullHeight(private val videoBottom: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.width = Dimension.fillToConstraints
        // With both dimensions on fillToConstraints, all four links define the size, so dropping
        // any one collapses that axis.
        constrain.height = Dimension.fillToConstraints
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
        constrain.top.linkTo(constrain.parent.top)
        // The bottom edge follows the bottom video, so the height changes whenever that video
        // resizes.
        constrain.bottom.linkTo(videoBottom.bottom)
    }
}
