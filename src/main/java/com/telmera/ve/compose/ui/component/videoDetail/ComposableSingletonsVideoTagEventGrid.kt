/*
 * Holds one shared composable that calls TagItem with the label_na string and uneven padding. The
 * lambda is created on first access of the object and reused after that.
 */
package com.telmera.ve.compose.ui.component.videoDetail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

/**
 * Shared composable lambda for the "not available" tag.
 */
@Suppress("ClassNaming", "KotlinConstantConditions", "MagicNumber")
internal object `ComposableSingletons$VideoTagEventGridKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1107460739, false, @Composable {
    // The padding works out to 0 dp at the start, 2 dp at the top and bottom, and 4 dp at the end,
    // so the tag sits flush against its start edge.
    TagItem(stringResource(R.string.label_na), PaddingValues(start = 0.dp,
        top = 2.dp, end = 4.dp, bottom = 2.dp))
  }) as Function2<Composer, Int, Unit>
}
