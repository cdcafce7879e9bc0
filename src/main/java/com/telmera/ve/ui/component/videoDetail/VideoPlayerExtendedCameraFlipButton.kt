/*
 * Draws a small clickable surface with small rounded corners and no child content, tagged for UI
 * tests, whose tap runs the caller's flipVideo callback.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.telmera.ve.ui.theme.speedSurface

@Composable
fun VideoPlayerExtendedCameraFlipButton(
    modifier: Modifier = Modifier,
    flipVideo: () -> Unit,
    showBackground: Boolean = true
) {
    Surface(
        modifier = modifier
            .testTag("VideoPlayerViewExtendedCameraFlipButton")
            .clickable(onClick = flipVideo),
        shape = MaterialTheme.shapes.small,
        color = when {
            // With the default showBackground of true the surface uses the theme's speedSurface
            // fill; false makes it transparent, so only the tap target remains.
            showBackground -> speedSurface
            else -> Color.Transparent
        }
    ) {}
}
