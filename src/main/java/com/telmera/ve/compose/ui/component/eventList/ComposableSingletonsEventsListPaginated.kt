/*
 * Holds a single shared composable with no content.
 */
package com.telmera.ve.compose.ui.component.eventList

import androidx.compose.runtime.Composable

object `ComposableSingletons$EventsListPaginatedKt` {
  // Empty content
  internal val `lambda-1`: @Composable () -> Unit = { }
}
