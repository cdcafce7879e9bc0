/*
 * Keeps one composable lambda that draws the rounded Info icon tinted with infoButtonGrey. The
 * lambda is created once, when the object is first accessed, and every caller shares that instance
 * instead of building a new lambda.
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
 * Shared composable lambda for the event details info icon.
 */
@Suppress("ClassNaming", "KotlinConstantConditions", "MagicNumber")
internal object `ComposableSingletons$VideoDetailEventDetailsKt` {
  /**
   * The Int is passed to composableLambdaInstance as the lambda's key and false as its tracked
   * flag. The Composer and Int in the type are what Compose supplies when it invokes a composable
   * that takes no arguments.
   */
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      2012657673, false, @Composable {
    Icon(
        imageVector = Icons.Rounded.Info,
        contentDescription = "VideoDetailEventDetailsInfoIcon",
        tint = infoButtonGrey
    )
  }) as Function2<Composer, Int, Unit>
}
