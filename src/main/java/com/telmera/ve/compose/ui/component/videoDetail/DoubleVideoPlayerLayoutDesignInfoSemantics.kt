/*
 * Semantics block that registers the MotionMeasurer as the design info provider, exposing motion
 * layout measurements to design tooling through the semantics tree.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider

class DoubleVideoPlayerLayoutDesignInfoSemantics(
    private val measurer: MotionMeasurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        with(p1) { designInfoProvider = measurer }
    }
}
