/*
 * Drives a single linear pulse on the given float, to 1 and back to 0 in two 500 ms legs.
 */
package com.telmera.selfinstall.ui.cp2.installGuide.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

internal suspend fun pulseArrowBC(arrowBC: Animatable<Float, AnimationVector1D>) {
    arrowBC.animateTo(
        targetValue = 1f, animationSpec = tween(
            durationMillis = 500,
            easing = LinearEasing
        )
    )
    // Runs after the first leg ends; a cancellation during that leg skips this one.
    arrowBC.animateTo(
        targetValue = 0f, animationSpec = tween(
            durationMillis = 500,
            easing = LinearEasing
        )
    )
}
