/*
 * Swings the given float linearly to 50, then to -50, taking 1000 ms for each leg.
 */
package com.telmera.selfinstall.ui.cp2.installGuide.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

internal suspend fun slideOffsetArrow(offsetArrowAB: Animatable<Float, AnimationVector1D>) {
    // Duration is fixed, so from -50 this leg moves 100 units but from 0 only 50.
    offsetArrowAB.animateTo(
        targetValue = 50f, animationSpec = tween(
            durationMillis = 1000,
            easing = LinearEasing
        )
    )
    offsetArrowAB.animateTo(
        targetValue = -50f, animationSpec = tween(
            durationMillis = 1000,
            easing = LinearEasing
        )
    )
}
