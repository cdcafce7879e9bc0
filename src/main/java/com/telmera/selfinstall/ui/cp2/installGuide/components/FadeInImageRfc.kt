/*
 * Animates the given float in a straight line to 0.2 across one second, and the caller stays
 * suspended until the animation ends.
 */
package com.telmera.selfinstall.ui.cp2.installGuide.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

internal suspend fun fadeInImageRfc(imageRfc: Animatable<Float, AnimationVector1D>) {
    // Starts from the current value, so an Animatable already at 0.2 changes nothing.
    imageRfc.animateTo(
        targetValue = 0.2f, animationSpec = tween(
            durationMillis = 1000,
            easing = LinearEasing
        )
    )
}
