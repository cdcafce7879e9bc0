/*
 * Provides one shared composable that draws the rounded Info icon in infoButtonGrey. It is built
 * when the object is first used and is then reused by every caller.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.telmera.ve.compose.ui.theme.infoButtonGrey

/**
 * Shared composable lambda for the events info icon.
 */
@Suppress("ClassNaming", "KotlinConstantConditions", "MagicNumber")
internal object `ComposableSingletons$VideoDetailEventsKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1198692718, false, @Composable {
    // The content description is a fixed literal, not a string resource, so it reads the same in
    // every locale.
    Icon(
        imageVector = Icons.Rounded.Info,
        contentDescription = "VideoDetailEventsInfoIcon",
        tint = infoButtonGrey
    )
  }) as Function2<Composer, Int, Unit>
}
