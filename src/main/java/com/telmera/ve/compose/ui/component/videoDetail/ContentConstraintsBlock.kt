/*
 * Sizes the content element to the parent's full width and places its top directly below the
 * control bar reference passed in, as a ConstraintLayout constrain block.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ContentConstraintsBlock(private val controlBar: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            width = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(controlBar.bottom)
        }
    }
}
