/*
 * Exposes a MotionMeasurer's design info through semantics, so a semantics modifier can take an
 * instance as its property lambda.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.setDesignInfoProvider

@OptIn(ExperimentalMotionApi::class)
class MotionLayoutSemantics(private val measurer: MotionMeasurer) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Runs on each semantics pass and only registers the measurer as the receiver's design info
     * provider.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}
