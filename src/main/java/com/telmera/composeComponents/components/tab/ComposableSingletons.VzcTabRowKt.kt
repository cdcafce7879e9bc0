/*
 * Keeps composable lambdas as object fields, so each is built once and reused. In the tab row
 * sample, lambda-4 draws the row, lambda-3 adds its tabs and lambda-2 labels each tab.
 */
package com.telmera.composeComponents.components.tab

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$VzcTabRowKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
    Divider()
  }

  internal val `lambda-2`: @Composable ColumnScope.() -> Unit = {
    Text("Sample")
  }

  // Two sample tabs, the first one selected
  internal val `lambda-3`: @Composable () -> Unit = {
    for (i in 0 until 2) {
      // With i taking the values 0 and 1, only tab 0 is selected, which matches selectedTabIndex =
      // 0 in lambda-4.
      Tab(
          selected = i == 0,
          onClick = {},
          content = `lambda-2`,
      )
    }
  }

  internal val `lambda-4`: @Composable () -> Unit = {
    VzcTabRow(selectedTabIndex = 0) {
      `lambda-3`()
    }
  }
}
