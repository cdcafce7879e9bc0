/*
 * Supplies one shared composable that draws the rounded Info icon tinted with infoButtonGrey. It
 * is created on first use of the object and reused in place of a new lambda.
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
 * Shared composable lambda for the triggers info icon.
 */
@Suppress("ClassNaming", "KotlinConstantConditions", "MagicNumber")
internal object `ComposableSingletons$VideoDetailTriggersKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -384662259, false, @Composable {
    // Only the content description differs from the other Info icon lambdas here. It is a literal
    // rather than a resource, so it is not translated.
    Icon(
        imageVector = Icons.Rounded.Info,
        contentDescription = "VideoDetailTriggersInfoButtonInfoIcon",
        tint = infoButtonGrey
    )
  }) as Function2<Composer, Int, Unit>
}
