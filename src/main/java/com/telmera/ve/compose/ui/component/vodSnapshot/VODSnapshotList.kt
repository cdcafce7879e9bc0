/*
 * Shows a horizontally paged strip of VOD snapshots in a box whose height is the width divided by
 * 2.5, and draws each page with VODSnapshotItem. The caller owns the PagerState, so it reads and
 * drives scrolling from outside. The privacy flags and the played position pass unchanged to every
 * item.
 */
package com.telmera.ve.compose.ui.component.vodSnapshot

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.telmera.ve.model.vod.Snapshot

@OptIn(ExperimentalPagerApi::class)
@Composable
fun VODSnapshotList(
    state: PagerState,
    snapshots: List<Snapshot>,
    privatePositions: List<Boolean>,
    currentPositionPlayed: Int?,
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2.5f)
    ) {
        // Worked example for a 360dp-wide box: start padding is 360/4.98 ≈ 72.3dp and end padding
        // is 360/1.66 ≈ 216.9dp. That leaves each page about 70.8dp wide, and following pages show
        // inside the wide end padding.
        HorizontalPager(
            modifier = Modifier
                .fillMaxSize()
                .testTag("VODSnapshotList"),
            state = state,
            // Padding scales with the available width
            contentPadding = PaddingValues(
                start = maxWidth / 4.98f,
                end = (maxWidth / 1.66f)
            ),
            verticalAlignment = Alignment.Top,
            itemSpacing = 0.dp,
            count = snapshots.count()
        ) { curPos ->
            VODSnapshotItem(
                this,
                snapshots,
                curPos,
                privatePositions,
                currentPositionPlayed
            )
        }
    }
}
