/*
 * Shows a list of video snapshots as a horizontal pager inside a box whose height follows its
 * width. The caller's PagerState sets the page count and scroll position. Each page is drawn by
 * VODSnapshotItem, which also gets the private flags, the playing position and the box's
 * constraints.
 */
package com.telmera.ve.ui.component.vodSnapshot

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.telmera.ve.data.model.vod.Snapshot

@Composable
@OptIn(ExperimentalFoundationApi::class)
internal fun VODSnapshotList(
    state: PagerState,
    snapshots: List<Snapshot>,
    privatePositions: List<Boolean>,
    currentPositionPlayed: Int?,
) {
    // A ratio of 2.5 makes the height width divided by 2.5, so a 400dp-wide list is 160dp tall.
    BoxWithConstraints(
        Modifier
            .fillMaxWidth()
            .aspectRatio(2.5f)
    ) {

        // The padding is a share of the box width: at 498dp wide, start is 100dp and end is 300dp,
        // which leaves 98dp for each page.
        HorizontalPager(
            state = state,
            modifier = Modifier
                .fillMaxSize()
                .testTag("VODSnapshotList"),
            contentPadding = PaddingValues(
                start = this@BoxWithConstraints.maxWidth / 4.98f,
                end = this@BoxWithConstraints.maxWidth / 1.66f
            ),
            verticalAlignment = Alignment.Top,
        ) { pageNumber ->
            if (snapshots.isNotEmpty() && snapshots.size > pageNumber) {
                // The page count comes from the state, not from snapshots, so a page whose index
                // has no snapshot stays empty.
                VODSnapshotItem(
                    boxWithConstraintsScope = this@BoxWithConstraints,
                    snapshots = snapshots,
                    pageNumber = pageNumber,
                    privatePositions = privatePositions,
                    currentPositionPlayed = currentPositionPlayed
                )
            }
        }
    }
}
