/*
 * Renders the large snapshot area in two variants. The first is a 480dp column: caller-supplied
 * content with a play button centred on top, and a privacy link button below. The second loads the
 * snapshot url with Coil into a grey rounded surface, with a loader underneath that shows while
 * the image is not yet drawn. It adds a play button only when sectionIsLoaded is true, and covers
 * everything with a privacy notice and link when privateSection is true.
 */
package com.telmera.ve.ui.component.vodSnapshot

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.telmera.ve.ui.component.ButtonTertiary
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.theme.infoButtonGrey
import com.telmera.ve.R

/**
 * Slot variant: the caller supplies the image as content, and onClickImage fires only from the
 * play button, not from taps elsewhere on the image.
 */
@Composable
fun VODSnapshotMainImage(
    onClickImage: () -> Unit,
    onClickPrivacyButton: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier.height(480.dp)
    ) {
        // The weight gives this Box whatever height of the 480dp the privacy button column below
        // does not take.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // content is drawn first, so the play button that follows is layered above it.
            content()
            // Play button drawn over the snapshot
            IconButton(onClick = onClickImage) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_play_button),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.background
                )
            }
        }

        Column(modifier = Modifier.fillMaxWidth().padding(top = 20.dp)) {
            ButtonTertiary(
                onClick = onClickPrivacyButton
            ) {
                Text(
                    text = stringResource(id = R.string.vod_time_label_privacy_link),
                    modifier = Modifier
                        .padding(8.dp)
                        .testTag("VODSnapshotPrivacyButtonText")
                )
            }
        }
    }
}

@Preview
@Composable
fun VODSnapshotMainImagePreview() {
    // Empty content, so the preview shows only the play button and the privacy button.
    VODSnapshotMainImage(
        onClickImage = { },
        onClickPrivacyButton = {}
    ) {}
}

/**
 * URL variant: it takes no modifier, so rowModifier alone fixes its size. The state flags control
 * only which overlays appear above the image.
 */
@Composable
fun VODSnapshotMainImage(
    urlForMainPreview: String,
    privateSection: Boolean,
    sectionIsLoaded: Boolean,
    onPrivacyInfoClick: () -> Unit,
    onPlayClick: () -> Unit,
) {
    // The surface takes 40% of the available height, and aspectRatio then derives the width from
    // that height. For example, 500dp of height gives a 200dp by 340dp surface, plus 16dp padding
    // on each side, when the width allows it.
    val rowModifier = Modifier
        .fillMaxHeight(0.4f)
        .padding(horizontal = 16.dp)
        .aspectRatio(1.7f)
        .testTag("VODSnapshotImageContainer")
    Surface(
        modifier = rowModifier,
        shape = MaterialTheme.shapes.medium,
        color = infoButtonGrey,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The loader is placed before the image, so AsyncImage draws over it and the spinner
            // shows only where no image has been painted yet.
            Loader(Modifier.align(Alignment.Center))
            val context = LocalContext.current
            // Disk and memory caching are both enabled, so reopening the same url can reuse the
            // cached image instead of fetching it again.
            val imageRequest = ImageRequest.Builder(context)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .data(urlForMainPreview)
                .crossfade(true)
                .build()
            // FillHeight scales the image to the surface height while keeping its own aspect
            // ratio, so a source that is not 1.7:1 does not match the width exactly instead of
            // being stretched.
            AsyncImage(
                model = imageRequest,
                contentDescription = "VODSnapshotImage",
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("VODSnapshotImage"),
                contentScale = ContentScale.FillHeight,
            )
        }
        // The play button depends only on sectionIsLoaded, not on whether this image request has
        // finished.
        if (sectionIsLoaded) {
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
                        onPlayClick()
                    },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_play_button),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.background
                    )
                }
            }
        }
        // Drawn last, so this opaque panel covers the preview image and the play button.
        if (privateSection) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(infoButtonGrey),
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
                    style = MaterialTheme.typography.bodySmall,
                    textAlign = TextAlign.Center,
                )
                // Uses the same text and text test tag as the slot variant's privacy button, so
                // tests matching VODSnapshotPrivacyButtonText find either one. This button alone
                // also carries VODSnapshotPrivacyButton.
                ButtonTertiary(
                    onClick = onPrivacyInfoClick,
                    modifier = Modifier.testTag("VODSnapshotPrivacyButton")
                ) {
                    Text(
                        text = stringResource(id = R.string.vod_time_label_privacy_link),
                        modifier = Modifier.padding(8.dp).testTag("VODSnapshotPrivacyButtonText")
                    )
                }
            }
        }
    }
}
