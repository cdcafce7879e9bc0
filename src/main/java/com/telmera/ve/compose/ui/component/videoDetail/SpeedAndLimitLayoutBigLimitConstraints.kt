/*
 * Pins a composable to the parent's top, start and end, then picks its bottom edge and width from
 * whether a speed limit is given; being a function of ConstrainScope, an instance can serve as a
 * constraint block.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpeedAndLimitLayoutBigLimitConstraints(
    private val speedLimit: Int?,
    private val surfaceLimit: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
        scope.start.linkTo(scope.parent.start)
        // With a limit shown, sit above it and stretch across; otherwise fill down to the parent.
        if (speedLimit != null) {
            scope.bottom.linkTo(surfaceLimit.top)
            // fillToConstraints stretches the width across the full span between the parent's
            // start and end; the null branch keeps the default width.
            scope.width = Dimension.fillToConstraints
        } else {
            scope.bottom.linkTo(scope.parent.bottom)
        }
    }
}
