/*
 * Builds the starting constraint set by creating references by string id and constraining each one
 * with its own block, chaining the layout downward from videoTop.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.constraintlayout.compose.ConstraintSetScope

internal object StartConstraintSetBlock : (ConstraintSetScope) -> Unit{
    override fun invoke(scope: ConstraintSetScope) {
        // These ids must match the layoutId values given to composables in the constraint layout;
        // an element whose id matches none of them gets none of these constraints.
        val videoTop = scope.createRefFor("videoTop")
        val videoBottom = scope.createRefFor("videoBottom")
        val contentRef = scope.createRefFor("content")
        val controlBar = scope.createRefFor("controlBar")
        val speedAndLimitRef = scope.createRefFor("speedAndLimitIndicator")
        val feedbackLoop = scope.createRefFor("feedbackLoop")
        scope.constrain(videoTop, VideoTopConstraints)
        scope.constrain(videoBottom, VideoBottomConstraints(videoTop))
        scope.constrain(speedAndLimitRef, SpeedAndLimitIndicatorConstraints(videoBottom))
        scope.constrain(feedbackLoop, FeedbackLoopConstraints(videoBottom))
        scope.constrain(controlBar, ControlBarConstraints(videoBottom))
        scope.constrain(contentRef,ContentConstraintsBlock(controlBar))
    }
}
