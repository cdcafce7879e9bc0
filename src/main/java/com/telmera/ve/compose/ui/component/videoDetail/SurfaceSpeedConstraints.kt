package com.telmera.ve.compose.ui.component.videoDetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints placing a composable between the end of the surface speed view and the end of
 * the parent, vertically spanning the parent.
 *
 * @property surfaceSpeed constraint reference of the surface speed view.
 */
internal class SurfaceSpeedConstraints(private val surfaceSpeed: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    /**
     * surfaceSpeed must belong to the same ConstraintLayout as the constrained composable for the
     * start link to resolve.
     */
    override operator fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // The end is tied to the parent and the start to the surface speed view, so the width
            // is whatever space is left to the right of that view.
            end.linkTo(parent.end)
            start.linkTo(surfaceSpeed.end)
        }
    }
}
