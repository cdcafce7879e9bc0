/*
 * Holds one shared composable that draws the filled Fullscreen icon in white with 4 dp of padding.
 * The lambda is created once, on first access, and handed to callers as a composable slot that
 * takes no arguments.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Shared composable lambda for the player's fullscreen icon.
 */
@Suppress("ClassNaming", "KotlinConstantConditions", "MagicNumber")
internal object `ComposableSingletons$VideoPlayerViewKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      27658996, false, @Composable {
    // The tint is fixed to white rather than taken from the theme, so it stays white whatever
    // theme is active. padding(4.dp) adds 4 dp on every side of the icon.
    Icon(
        imageVector = Icons.Filled.Fullscreen,
        contentDescription = "VideoPlayerViewFullscreenIcon",
        modifier = Modifier.padding(4.dp),
        tint = Color.White
    )
  }) as Function2<Composer, Int, Unit>
}
