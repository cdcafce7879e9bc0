/*
 * Holds one shared composable that shows the download_video string in the theme's button
 * typography. It takes a RowScope receiver, which fits a row content slot, and it is created on
 * first access and then reused.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.telmera.ve.R

/**
 * Shared composable lambda for the download button label.
 */
@Suppress("ClassNaming", "KotlinConstantConditions", "MagicNumber")
internal object `ComposableSingletons$VideoDetailHeaderKt` {
  /**
   * The RowScope argument is ignored. stringResource looks up the text from the current
   * configuration on each composition, so the label follows the active locale.
   */
  internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-869234351, false, @Composable { _: RowScope ->
        Text(
            text = stringResource(R.string.download_video),
            style = MaterialTheme.typography.button,
        )
      }) as Function3<RowScope, Composer, Int, Unit>
}
