package com.telmera.ve.compose.ui.component.videoDetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints filling the full parent width, anchored to the parent top.
 */
internal object StartFullWidth : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        // fillToConstraints stretches the width to the span between the start and end links, so
        // both links are required.
        constrain.width = Dimension.fillToConstraints
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
        constrain.top.linkTo(constrain.parent.top)
    }
}
