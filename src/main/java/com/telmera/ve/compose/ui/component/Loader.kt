/*
 * Shows a centered circular progress spinner in the theme's primaryVariant color and tags it
 * "loader" for UI tests.
 */
package com.telmera.ve.compose.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
fun Loader(modifier: Modifier = Modifier) {
    // Modifier order matters: fillMaxWidth then padding give a full-width slot inset by 16dp, and
    // wrapContentWidth then shrinks the spinner to its own size and centers it in that slot.
    CircularProgressIndicator(
        modifier = modifier
            .testTag("loader")
            .fillMaxWidth()
            .padding(16.dp)
            .wrapContentWidth(Alignment.CenterHorizontally),
        color = MaterialTheme.colors.primaryVariant
    )
}
