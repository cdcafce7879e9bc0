/*
 * Places a composable in the band from the bottom of the speed surface down to the parent's
 * bottom, centred horizontally by linking both its start and its end to the parent.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpeedAndLimitLayoutBigSpeedConstraints(
    private val surfaceSpeed: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(surfaceSpeed.bottom)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
        scope.start.linkTo(scope.parent.start)
    }
}
