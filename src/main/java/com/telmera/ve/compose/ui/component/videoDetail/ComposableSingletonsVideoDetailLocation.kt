/*
 * Holds one shared RowScope composable that shows the open_map_button string in body1 typography
 * and tags it for UI tests. The instance is created once, when the object is first accessed.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.telmera.ve.R

/**
 * Shared composable lambda for the open map button label.
 */
@Suppress("ClassNaming", "KotlinConstantConditions", "MagicNumber")
internal object `ComposableSingletons$VideoDetailLocationKt` {
  /**
   * The testTag value lets a test find this Text node by its tag, so renaming it breaks any test
   * that looks it up by that tag. The RowScope receiver is unused.
   */
  internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-1146476432, false, @Composable { _: RowScope ->
        Text(
            text = stringResource(R.string.open_map_button),
            modifier = Modifier.testTag("VideoDetailLocationOpenMapText"),
            style = MaterialTheme.typography.body1,
        )
      }) as Function3<RowScope, Composer, Int, Unit>
}
