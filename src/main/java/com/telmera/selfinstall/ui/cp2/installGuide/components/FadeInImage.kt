/*
 * Suspends the caller while animating the given float linearly from its current value to 0.2 over
 * 1000 ms, returning once it arrives.
 */
package com.telmera.selfinstall.ui.cp2.installGuide.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

internal suspend fun fadeInImage(imageVtu: Animatable<Float, AnimationVector1D>) {
    // Same target as InstallOrderComponentTag.INITIAL_ALPHA.
    imageVtu.animateTo(
        targetValue = 0.2f, animationSpec = tween(
            durationMillis = 1000,
            easing = LinearEasing
        )
    )
}
