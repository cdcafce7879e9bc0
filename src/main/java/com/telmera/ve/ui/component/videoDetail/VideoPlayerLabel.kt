/*
 * Shows caller-supplied text as a compact white label on a surface tagged for UI tests, filled
 * with the given color or speedSurface by default. isFullScreen only decides which bottom corner
 * is rounded, so the same label can sit against either side of the player.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmera.ve.ui.theme.speedSurface

@Composable
fun VideoPlayerLabel(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = speedSurface,
    isFullScreen: Boolean = false
) {
    Surface(
        modifier = modifier.testTag("VideoPlayerLabel"),
        shape = when {
            // Outside full screen only the bottom-end corner is rounded, by 8 dp. In full screen
            // the 8 dp rounding moves to the bottom-start corner, and the top corners stay square
            // in both cases.
            !isFullScreen -> {
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 8.dp,
                    bottomStart = 0.dp
                )
            }

            else -> {
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 8.dp
                )
            }
        },
        color = color
    ) {
        // Turning soft wrapping off and allowing one line keeps the label a single line, and text
        // that overflows ends in an ellipsis. Padding is 6 dp at the start and 8 dp at the end.
        Text(
            text = text,
            modifier = Modifier.padding(start = 6.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
            color = Color.White,
            style = MaterialTheme.typography.labelSmall,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}
