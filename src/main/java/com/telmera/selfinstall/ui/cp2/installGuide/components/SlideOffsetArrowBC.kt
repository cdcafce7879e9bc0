/*
 * Moves the given float linearly to 50 and back to -50, each leg lasting one second, for a
 * two-second cycle.
 */
package com.telmera.selfinstall.ui.cp2.installGuide.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

internal suspend fun slideOffsetArrowBC(offsetArrowBC: Animatable<Float, AnimationVector1D>) {
    offsetArrowBC.animateTo(
        targetValue = 50f, animationSpec = tween(
            durationMillis = 1000,
            easing = LinearEasing
        )
    )
    // Ends at -50, so a repeated call begins its next leg from -50 without a jump.
    offsetArrowBC.animateTo(
        targetValue = -50f, animationSpec = tween(
            durationMillis = 1000,
            easing = LinearEasing
        )
    )
}
