/*
 * Holds one shared composable lambda that lays out button content in a row: a small label from a
 * string resource, a 4dp gap, then an "open in new" icon. Because the lambda is stored as a val in
 * an object, every caller reuses the same instance.
 */
package com.telmera.ve.ui.component.driverProfile.behaviorsTrend

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.R

/**
 * The lambda has RowScope as its receiver, so it can only be passed to a Row-scoped content slot,
 * such as a button's content.
 */
internal object ComposableSingletonsBehavioursTrendSummaryKt {
  // Content of the tertiary button: label followed by an "open in new" icon
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.driver_profile_discretion_required),
      style = MaterialTheme.typography.bodySmall,
    )
    Spacer(
      modifier = Modifier.width(4.dp),
    )
    Icon(
      imageVector = Icons.AutoMirrored.Filled.OpenInNew,
      contentDescription = null,
    )
  }
}
