/*
 * Keeps one shared composable that shows the label_na string as an events-list tag with fixed
 * padding.
 */
package com.telmera.ve.compose.ui.component.eventList

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R

object `ComposableSingletons$VideoTagEventGridEventsListKt` {
  /**
   * The string is looked up on each composition, so it follows the current locale. The padding is
   * 0dp at the start, 4dp at the end and 2dp at the top and bottom.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    val label: String = stringResource(R.string.label_na)
    TagItemForEventsList(
      label,
      PaddingValues(
        start = 0.dp,
        top = 2.dp,
        end = 4.dp,
        bottom = 2.dp
      )
    )
  }
}
