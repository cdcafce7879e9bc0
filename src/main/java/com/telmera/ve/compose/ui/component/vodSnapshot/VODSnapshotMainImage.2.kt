package com.telmera.ve.compose.ui.component.vodSnapshot

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.telmera.ve.compose.ui.component.ButtonTertiary
import com.telmera.ve.compose.ui.component.Loader
import com.telmera.ve.compose.ui.theme.InfoButtonGrey
import com.telmera.ve.R

/**
 * Stacks the preview image, an optional play button and an optional privacy panel in one rounded
 * container.
 */
@Composable
fun VODSnapshotMainImage(
    previewUrl: String,
    privateSection: Boolean,
    showPlayButton: Boolean,
    onPrivacyInfoClick: () -> Unit,
    onClickPlay: () -> Unit,
) {
    // Height is capped at 40% of the parent and the width follows from the 1.7 ratio, so a
    // 400dp-tall parent gives 160dp height and 272dp width.
    val rowModifier = Modifier
        .fillMaxHeight(0.4f)
        .padding(horizontal = 16.dp)
        .aspectRatio(1.7f)
        .testTag("VODSnapshotImageContainer")
    Surface(
        modifier = rowModifier,
        shape = MaterialTheme.shapes.medium,
        color = InfoButtonGrey,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The loader sits under the image in the Box, so it shows until the image paints over
            // it and stays visible if loading fails.
            Loader(Modifier.align(Alignment.Center))
            val context = LocalContext.current
            // Disk and memory caching are both enabled, so reopening the same previewUrl can reuse
            // the cached image instead of fetching it again.
            val imageRequest = ImageRequest.Builder(context)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .data(previewUrl)
                .crossfade(true)
                .build()
            // FillHeight scales the image to the container height; a wider source is cropped at
            // the sides and a narrower one leaves the grey Surface showing.
            AsyncImage(
                model = imageRequest,
                contentDescription = "VODSnapshotImage",
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("VODSnapshotImage"),
                contentScale = ContentScale.FillHeight,
            )
        }
        // Layered after the image Box so the play button draws on top of the preview.
        if (showPlayButton) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                IconButton(
                    modifier = Modifier
                        .padding(8.dp)
                        .testTag("VODSnapshotPlay"),
                    onClick = {
                        onClickPlay()
                    },
                ) {
                }
            }
        }
        // Drawn last, so this opaque panel covers the preview image and the play button; a private
        // section never shows the snapshot even when showPlayButton is true.
        if (privateSection) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(InfoButtonGrey),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    modifier = Modifier
                        .size(31.dp)
                        .testTag("VODSnapshotPrivacyImage"),
                    painter = painterResource(id = R.drawable.ic_privacy_white_border),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.size(16.dp))
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(id = R.string.vod_time_label_privacy),
                    style = MaterialTheme.typography.caption,
                    textAlign = TextAlign.Center,
                )
                ButtonTertiary(
                    onClick = onPrivacyInfoClick,
                    modifier = Modifier.testTag("VODSnapshotPrivacyButton")
                ) {
                }
            }
        }
    }
}
