/*
 * Shows a drawable resource, meant to be an animated GIF, centered inside a full-width card that
 * uses the theme's secondaryContainer color. The drawable is loaded through Coil, using an
 * ImageLoader set up with the ImageDecoder-based decoder so that animated frames can be decoded.
 * Tests can find the image through the tag in GifComponentTag, and the drawable id also goes to
 * drawableSemantics. Callers can set the height, the content description and an outer modifier.
 */
package com.telmera.selfinstall.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.drawableSemantics

/**
 * height is a plain Int that becomes dp, so the default 200 gives a 200.dp-tall image; gifRes must
 * be a drawable resource id.
 */
@Composable
fun GifComponent(
    modifier: Modifier = Modifier,
    height: Int = 200,
    @DrawableRes gifRes: Int,
    contentDescription: String,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
        ),
    ) {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The same context builds both the ImageLoader and the ImageRequest.
            val context = LocalContext.current
            // Animated GIF decoding needs the ImageDecoder-based decoder
            val imageLoader = ImageLoader.Builder(context)
                .components {
                    add(ImageDecoderDecoder.Factory())
                }
                .build()
            // Size.ORIGINAL decodes the frames at their native pixel size and not at the layout
            // size. The modifier then fits the painter into a box as wide as the card and
            // height.dp tall.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(context)
                        .data(gifRes)
                        .size(Size.ORIGINAL)
                        .build(),
                    imageLoader,
                ),
                contentDescription = contentDescription,
                modifier = Modifier
                    .testTag(GifComponentTag.GIF_IMAGE)
                    .fillMaxWidth()
                    .height(height.dp)
                    .drawableSemantics(gifRes),
            )
        }
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
@Preview
private fun GifComponentPreview() {
    // VsiTheme supplies the MaterialTheme colorScheme that gives the card its container color.
    VsiTheme {
        GifComponent(
            gifRes = R.drawable.ford_troubleshooting_steps,
            contentDescription = "No content description",
        )
    }
}
