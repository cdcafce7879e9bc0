/*
 * Holds one shared composable that draws an outlined star icon tinted in the theme's gray. Because
 * it is stored in an object property, every caller reuses the same lambda instance.
 */
package com.telmera.ve.compose.ui.component.eventList

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.runtime.Composable
import com.telmera.ve.compose.ui.theme.onBackgroundVariantGray

object `ComposableSingletons$EventsListStarredEmptyKt` {
  /**
   * The String argument is never read, so the same icon is drawn whatever is passed.
   */
  internal val `lambda-1`: @Composable (String) -> Unit = {
    Icon(
      imageVector = Icons.Filled.StarBorder,
      contentDescription = "EventsListStarredEmptyStarInTheText",
      tint = onBackgroundVariantGray
    )
  }
}
