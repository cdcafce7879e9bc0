/*
 * Builds the "end" layout by creating references for six layout ids and constraining each one
 * against the parent or another reference. The top video gets its constraints from
 * constrainVideoTop, which is given the bottom video reference. The bottom video fills the width
 * from the top video's end to the parent end. The control bar and then the content stack below the
 * bottom video.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

/**
 * ConstraintSet for the "end" layout state.
 * The bottom video sits beside the top video, and the remaining views are stacked below the bottom video.
 */
internal object EndConstraintSet : (ConstraintSetScope) -> Unit {
    override fun invoke(constraintSet: ConstraintSetScope) {
        // Each string must match the layoutId set on a child composable for these constraints to
        // reach that child.
        val rVideoTop = constraintSet.createRefFor("videoTop")
        val rVideoBottom = constraintSet.createRefFor("videoBottom")
        val rContent = constraintSet.createRefFor("content")
        val rControlBar = constraintSet.createRefFor("controlBar")
        val rSpeedAndLimitIndicator = constraintSet.createRefFor("speedAndLimitIndicator")
        val rFeedbackLoop = constraintSet.createRefFor("feedbackLoop")

        constraintSet.constrain(rVideoTop, constrainVideoTop(rVideoBottom))

        constraintSet.constrain(rVideoBottom) {
            // fillToConstraints makes the width equal the gap between rVideoTop.end and
            // parent.end, so a wider top video leaves a narrower bottom video.
            width = Dimension.fillToConstraints
            start.linkTo(rVideoTop.end)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }

        constraintSet.constrain(rSpeedAndLimitIndicator) {
            start.linkTo(parent.start)
            bottom.linkTo(rVideoBottom.bottom)
        }

        constraintSet.constrain(rFeedbackLoop) {
            width = Dimension.fillToConstraints
            // The height stretches from the parent top to the bottom video's bottom edge, so the
            // feedback loop overlays that whole band.
            height = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(rVideoBottom.bottom)
        }

        constraintSet.constrain(rControlBar) {
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(rVideoBottom.bottom)
        }

        constraintSet.constrain(rContent) {
            width = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Only the top is linked, to the control bar's bottom, so the content moves down as
            // the control bar's wrapped height grows.
            top.linkTo(rControlBar.bottom)
        }
    }
}
