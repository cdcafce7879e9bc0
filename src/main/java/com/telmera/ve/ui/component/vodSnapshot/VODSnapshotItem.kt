/*
 * Draws one page of a video snapshot strip as a column with two square halves: the snapshot image
 * on top and a timeline marker with a time label below. The snapshot at pageNumber supplies both
 * the image URL and the timestamp. The entry at the same index in privatePositions decides whether
 * the image is hidden behind a privacy cover. currentPositionPlayed dims every page except the one
 * whose index matches it, so the caller marks which snapshot reads as current by passing that
 * index.
 */
package com.telmera.ve.ui.component.vodSnapshot

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.telmera.ve.R
import com.telmera.ve.data.model.vod.Snapshot
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.theme.infoButtonGrey
import com.telmera.ve.ui.theme.onBackgroundVariantGray

/**
 * pageNumber must be a valid position in snapshots, or the list lookups below throw.
 */
@Composable
fun VODSnapshotItem(
    boxWithConstraintsScope: BoxWithConstraintsScope,
    snapshots: List<Snapshot>,
    pageNumber: Int,
    privatePositions: List<Boolean>,
    currentPositionPlayed: Int?
) {
    // Width is capped by the end padding of maxWidth / 2.5 from the enclosing BoxWithConstraints.
    // With a 0.5 ratio the height is twice the width, so the two halves weighted 0.5 below each
    // come out square.
    Column(
        modifier = Modifier
            .aspectRatio(ratio = 0.5f)
            .padding(start = 0.dp, end = boxWithConstraintsScope.maxWidth / 2.5f)
    ) {
        // Box children stack in declaration order, so the loader, image, dimming overlay and
        // privacy cover are layered bottom to top, all framed by the 1dp white border.
        Box(
            modifier = Modifier
                .weight(0.5f)
                .aspectRatio(ratio = 1f)
                .border(width = 1.dp, color = Color.White)
                .background(infoButtonGrey)
        ) {
            // Drawn first so the image covers it once painted; while the image draws nothing, the
            // loader stays visible underneath.
            Loader()

            val context = LocalContext.current
            // Disk and memory caching are both enabled so returning to a page can reuse the
            // fetched image; FillHeight scales it to the box height and lets the width follow the
            // image's own proportions.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .data(snapshots[pageNumber].url)
                    .crossfade(true)
                    .build(),
                contentDescription = "VODSnapshotItemImage",
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("VODSnapshotItemImage"),
                contentScale = ContentScale.FillHeight
            )

            // Null means no page is marked as played, so nothing is dimmed; otherwise only
            // non-matching pages get the 60% black overlay, so with currentPositionPlayed 3, page
            // 1 is dimmed and page 3 is not.
            currentPositionPlayed?.let { position ->
                if (position != pageNumber) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.6f))
                    )
                }
            }

            // privatePositions is indexed like snapshots. When true, this opaque box is drawn last
            // and covers the image and any dimming overlay.
            if (privatePositions[pageNumber]) {
                // Fills the whole square with an opaque colour, so neither the image nor the
                // dimming overlay shows through.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(infoButtonGrey)
                        .align(Alignment.Center)
                ) {
                    // A null contentDescription leaves the icon out of accessibility output, while
                    // the test tag lets UI tests find it.
                    Image(
                        modifier = Modifier
                            .size(31.dp)
                            .testTag("VODSnapshotItemPrivacy")
                            .align(Alignment.Center),
                        painter = painterResource(R.drawable.ic_privacy_white_border),
                        contentDescription = null
                    )
                }
            }
        }

        // Lower square half, sized by the same 0.5 weight as the image box, holding the timeline
        // marker and time label.
        Column(
            modifier = Modifier
                .weight(0.5f)
                .aspectRatio(ratio = 1f)
        ) {
            // Pushes the marker 16dp below the image's lower edge.
            Spacer(modifier = Modifier.size(16.dp))

            // A 3dp-wide, 6dp-thick tick at the start sits above a full-width 2dp line, and
            // together they form the marker for this snapshot.
            HorizontalDivider(
                modifier = Modifier.width(3.dp),
                color = onBackgroundVariantGray,
                thickness = 6.dp
            )

            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = onBackgroundVariantGray,
                thickness = 2.dp
            )

            // A null timestamp yields an empty label rather than removing the Text, so every page
            // keeps the same layout.
            Text(
                modifier = Modifier.padding(start = 3.dp, top = 2.dp),
                text = snapshots[pageNumber].timestamp?.let { DateTimeStringUtils.getTimeFormattedForGraph(it) } ?: "",
                color = onBackgroundVariantGray,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
