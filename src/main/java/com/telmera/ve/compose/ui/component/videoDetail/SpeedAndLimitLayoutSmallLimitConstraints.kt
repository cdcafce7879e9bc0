/*
 * Pins a composable to the parent's top, bottom and start; its end is tied to the limit surface's
 * start only when a speed limit is given.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpeedAndLimitLayoutSmallLimitConstraints(
    private val speedLimit: Int?,
    private val surfaceLimit: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        // Only bound the end when a limit is shown beside it.
        if (speedLimit != null) {
            // Without this link the end stays free, so the composable is held only by its start.
            scope.end.linkTo(surfaceLimit.start)
        }
    }
}
