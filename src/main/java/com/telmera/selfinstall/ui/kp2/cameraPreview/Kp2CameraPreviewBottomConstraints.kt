/*
 * Constraint block that pins a composable to the bottom, start and end of its parent.
 */
package com.telmera.selfinstall.ui.kp2.cameraPreview

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object Kp2CameraPreviewBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The height is set by the linked edges rather than by the content's own size.
            height = Dimension.fillToConstraints
        }
    }
}
