/*
 * Draws a full-width row with previous and next paging buttons on either side of an optional
 * reload button for a snapshot pager. The arrows move the caller's PagerState one page at a time
 * in coroutines from this composable's scope. Their enabled flags are recomputed from currentPage
 * on every recomposition. The reload button fades in and out with timeOutHappen and forwards taps
 * to onClick.
 */
package com.telmera.ve.compose.ui.component.vodSnapshot

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.ButtonTertiary
import kotlinx.coroutines.launch

/**
 * The opt-in covers the AnimatedVisibility call. lastScrollablePosition is the highest page index
 * Next may reach: with a value of 4, Next is disabled once the pager sits on page 4.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun VODSnapshotActionSection(
    pagerState: PagerState,
    timeOutHappen: Boolean,
    lastScrollablePosition: Int,
    onClick: () -> Unit
) {
    // animateScrollToPage suspends, so taps launch it in a scope tied to this composable, and
    // leaving composition cancels any scroll still running.
    val coroutineScope =  rememberCoroutineScope()
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = {
                coroutineScope.launch {
                    // The lower bound is checked again inside the coroutine because currentPage
                    // can change between rendering and the tap, so page 0 never scrolls to -1.
                    if (pagerState.currentPage > 0) {
                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                    }
                }
            },
            modifier = Modifier
                .padding(8.dp)
                .testTag("VODSnapshotPrevious"),
            enabled = pagerState.currentPage > 0
        ) {
            Icon(
                painter = painterResource(id = R.drawable.hu_back_video_camera),
                contentDescription = stringResource(
                    id = R.string.content_description_back_video
                ),
                modifier = Modifier.padding(8.dp)
            )
        }
        // While hidden, the reload button takes no space, so SpaceBetween keeps the arrows at the
        // row ends. When it is visible, it sits between them.
        AnimatedVisibility(
            visible = timeOutHappen,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // enabled also follows timeOutHappen, so taps are ignored while the button fades out.
            ButtonTertiary(
                onClick = { onClick() },
                modifier = Modifier
                    .padding()
                    .testTag("VODSnapshotReloadButton"),
                enabled = timeOutHappen
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.hu_error_reload),
                    contentDescription = stringResource(
                        id = R.string.content_description_return_medium
                    ),
                    modifier = Modifier.testTag("VODSnapshotReloadButtonIcon"),
                    tint = Color.Black
                )
            }
        }
        IconButton(
            onClick = {
                coroutineScope.launch {
                    // From page 2 with lastScrollablePosition 4, the pager animates to page 3. At
                    // page 4 this guard blocks the scroll, even if a stale tap gets through.
                    if (pagerState.currentPage < lastScrollablePosition) {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                }
            },
            modifier = Modifier
                .padding(8.dp)
                .testTag("VODSnapshotNext"),
            enabled = pagerState.currentPage < lastScrollablePosition
        ) {
            Icon(
                painter = painterResource(id = R.drawable.hu_forward_video_camera),
                contentDescription = stringResource(
                    id = R.string.content_description_forward_video
                ),
                modifier = Modifier.padding(8.dp)
            )
        }
    }
}
