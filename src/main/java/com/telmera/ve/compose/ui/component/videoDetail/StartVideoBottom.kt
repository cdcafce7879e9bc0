package com.telmera.ve.compose.ui.component.videoDetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints anchoring to the parent start and the bottom of the video bottom.
 */
internal class StartVideoBottom(private val videoBottom: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        // No width or height is set, so the view keeps its default size and sits in the
        // bottom-start corner of the bottom video's row.
        constrain.start.linkTo(constrain.parent.start)
        constrain.bottom.linkTo(videoBottom.bottom)
    }
}
