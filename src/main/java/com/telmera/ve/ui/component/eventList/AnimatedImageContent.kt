/*
 * Paints a given image painter across all available space, dimmed over a black backdrop; the
 * painter is fixed at construction and each call of the invoke operator composes it again.
 */
package com.telmera.ve.ui.component.eventList

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import coil.compose.AsyncImagePainter

internal class AnimatedImageContent(private val imagePainter: AsyncImagePainter) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The image is drawn at 0.6 alpha, so this black surface shows through and darkens it by
        // about 40 percent.
        Surface(
            modifier = Modifier
                .fillMaxSize(),
            color = Color.Black
        ) {
            Image(
                painter = imagePainter,
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0.6f)
                    .testTag("EventsListItemAnimatedImage")
            )
        }
    }
}
