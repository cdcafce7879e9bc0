package com.telmera.ve.compose.ui.component.videoDetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints filling the full parent width with wrap-content height, placed below the video bottom.
 */
internal class StartWrapHeight(private val videoBottom: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.width = Dimension.fillToConstraints
        // wrapContent lets the view's own content set its height, while fillToConstraints spans
        // the full parent width.
        constrain.height = Dimension.wrapContent
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
        // Only the top is linked, so the view grows downward from the bottom video's bottom edge.
        constrain.top.linkTo(videoBottom.bottom)
    }
}
