/*
 * Shows a tertiary-colored circular progress spinner centered horizontally, tagged "loader" for UI
 * tests.
 */
package com.telmera.ve.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
fun Loader(modifier: Modifier = Modifier) {
    // Caller modifiers apply first, then fillMaxWidth takes the full row, padding insets it by
    // 16dp, and wrapContentWidth shrinks the indicator to its natural size centered within that
    // space.
    CircularProgressIndicator(
        modifier = modifier
            .testTag("loader")
            .fillMaxWidth()
            .padding(16.dp)
            .wrapContentWidth(Alignment.CenterHorizontally),
        color = MaterialTheme.colorScheme.tertiary
    )
}
