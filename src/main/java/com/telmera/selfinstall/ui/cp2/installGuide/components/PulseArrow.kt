/*
 * Runs one pulse: the float rises linearly to 1, then falls to 0, each leg 500 ms, one second in
 * all.
 */
package com.telmera.selfinstall.ui.cp2.installGuide.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

internal suspend fun pulseArrow(arrowAB: Animatable<Float, AnimationVector1D>) {
    arrowAB.animateTo(
        targetValue = 1f, animationSpec = tween(
            durationMillis = 500,
            easing = LinearEasing
        )
    )
    // Starts only after the rise completes, since animateTo suspends until done.
    arrowAB.animateTo(
        targetValue = 0f, animationSpec = tween(
            durationMillis = 500,
            easing = LinearEasing
        )
    )
}
