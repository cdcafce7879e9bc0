/*
 * Places the Material3 pull-to-refresh indicator at the top center of an enclosing Box, with an
 * onPrimary container and a primary spinner color. The file-level opt-in is required because the
 * Material3 pull-to-refresh API is marked experimental.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.telmera.ve.ui.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
fun BoxScope.CustomRefreshIndicator(
    refreshState: PullToRefreshState,
    isRefreshing: Boolean,
) {
    // The BoxScope receiver makes align available here, and the "loader" test tag lets UI tests
    // locate the indicator.
    PullToRefreshDefaults.Indicator(
        state = refreshState,
        isRefreshing = isRefreshing,
        modifier = Modifier.align(Alignment.TopCenter).testTag("loader"),
        containerColor = MaterialTheme.colorScheme.onPrimary,
        color = MaterialTheme.colorScheme.primary
    )
}
