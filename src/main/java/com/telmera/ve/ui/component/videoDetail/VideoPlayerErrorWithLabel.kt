/*
 * Draws a black box with white error text in its centre. When a label is given, it also overlays
 * the label in the top-start corner. The caller's modifier comes first, so it sets size and
 * placement, and the background and test tag are added after it.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign

@Composable
fun VideoPlayerErrorWithLabel(
    modifier: Modifier = Modifier,
    errorText: String,
    label: String?
) {
    Box(
        modifier = modifier
            .background(Color.Black)
            .testTag("VideoPlayerErrorWithLabelContainer"),
        contentAlignment = Alignment.TopStart
    ) {
        // Align.Center overrides the box's TopStart contentAlignment for this child only, so the
        // error text stays centred while the label keeps the top-start default.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = errorText,
            color = Color.White,
            style = MaterialTheme.typography.labelLarge,
            textAlign = TextAlign.Center
        )
        // A null label draws nothing in the corner, which leaves only the centred error text.
        label?.let {
            VideoPlayerLabel(modifier = Modifier.align(Alignment.TopStart), text = label)
        }
    }
}
