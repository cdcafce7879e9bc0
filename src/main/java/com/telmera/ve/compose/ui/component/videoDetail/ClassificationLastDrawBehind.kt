/*
 * Draws a white outline around the full draw area as a reusable DrawScope lambda, with corners
 * softened by a corner path effect.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

private object ClassificationLastDrawBehind : DrawScope.() -> Unit {
    override fun invoke(p1: DrawScope) {
        with(p1) {
            // Stroke width 4f is raw pixels, while the miter limit and corner radius are dp
            // converted with the current density, so only the corners scale with screen density.
            drawRect(
                color = Color.White,
                style = Stroke(
                    width = 4f,
                    miter = 15.dp.toPx(),
                    cap = StrokeCap.Round,
                    pathEffect = PathEffect.cornerPathEffect(4.dp.toPx())
                ),
                size = this.size
            )
        }
    }
}
