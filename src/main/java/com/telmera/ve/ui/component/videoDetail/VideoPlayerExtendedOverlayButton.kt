/*
 * Draws a small clickable surface with small rounded corners and no child content, tagged for UI
 * tests, that passes taps to onClick.
 */
package com.telmera.ve.ui.component.videoDetail

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.telmera.ve.ui.theme.primaryBlue
import com.telmera.ve.ui.theme.speedSurface

@Composable
fun VideoPlayerExtendedOverlayButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    showOnSurface: Boolean = true
) {
    Surface(
        modifier = modifier
            .testTag("VideoPlayerViewExtendedOverlayButton")
            .clickable(onClick = onClick),
        shape = MaterialTheme.shapes.small,
        color = when {
            // The flag only picks the fill: primaryBlue when showOnSurface is true (the default),
            // otherwise speedSurface.
            showOnSurface -> primaryBlue
            else -> speedSurface
        }
    ) {}
}
