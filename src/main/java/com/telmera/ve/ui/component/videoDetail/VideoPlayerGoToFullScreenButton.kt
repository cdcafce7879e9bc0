/*
 * Draws a small clickable surface with small rounded corners and no child content, tagged for UI
 * tests, whose tap runs changeOrientation.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.telmera.ve.ui.theme.speedSurface

@Composable
fun VideoPlayerGoToFullScreenButton(
    modifier: Modifier = Modifier,
    changeOrientation: () -> Unit
) {
    // The two other player buttons here take a flag that picks their fill, but this one always
    // uses speedSurface.
    Surface(
        modifier = modifier
            .testTag("VideoPlayerViewFullscreenButton")
            .clickable(onClick = changeOrientation),
        shape = MaterialTheme.shapes.small,
        color = speedSurface
    ) {}
}
