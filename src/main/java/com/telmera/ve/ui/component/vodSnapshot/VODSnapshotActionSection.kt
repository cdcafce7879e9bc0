/*
 * Draws a row with previous and next arrows at the ends and an optional reload button between
 * them, in two variants. The first variant only forwards clicks and takes its enabled states from
 * hasBack, hasNext and isActive. The second drives a PagerState itself: it launches animated
 * one-page scrolls from a remembered coroutine scope and caps forward moves at
 * lastScrollablePosition. It fades the reload button in only while timeOutHappen is true.
 */
package com.telmera.ve.ui.component.vodSnapshot

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateBefore
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.ui.component.ButtonTertiary
import kotlinx.coroutines.launch

/**
 * Stateless variant: the caller decides which arrows are enabled and handles every click. When
 * isFinite is true the reload button is not composed at all; otherwise it is enabled only while
 * isActive.
 */
@Composable
fun VODSnapshotActionSection(
    isActive: Boolean,
    onClickReloadButton: () -> Unit,
    isFinite: Boolean,
    hasBack: Boolean,
    onClickBack: () -> Unit,
    hasNext: Boolean,
    onClickNext: () -> Unit,
    modifier: Modifier = Modifier
) {
    // SpaceBetween pins the arrows to opposite edges whether or not the reload button sits between
    // them.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Previous snapshot
        IconButton(
            onClick = onClickBack,
            enabled = hasBack
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.NavigateBefore,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
        // Reloading only applies to snapshots of a non-finite recording
        if (!isFinite) {
            ButtonTertiary(
                onClick = onClickReloadButton,
                enabled = isActive
            ) {
                Text(
                    text = stringResource(id = R.string.label_reload_snapshots),
                    modifier = Modifier
                        .padding(8.dp)
                        .testTag("VODSnapshotReloadButtonText")
                )
            }
        }
        // Next snapshot
        IconButton(
            onClick = onClickNext,
            enabled = hasNext
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.NavigateNext,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

/**
 * isFinite is false so the preview includes the reload button, with both arrows enabled.
 */
@Preview
@Composable
fun VODSnapshotActionSectionPreview() {
    VODSnapshotActionSection(
        isActive = true,
        onClickReloadButton = { },
        isFinite = false,
        hasNext = true,
        hasBack = true,
        onClickNext = { },
        onClickBack = { }
    )
}

/**
 * Pager-driven variant: lastScrollablePosition is the highest page index the next arrow can reach.
 * For example, with 5 pages and lastScrollablePosition 3, the arrow disables on page 3, so page 4
 * cannot be reached with it.
 */
@Composable
fun VODSnapshotActionSection(
    pagerState: PagerState,
    timeOutHappen: Boolean,
    lastScrollablePosition: Int,
    onClick: () -> Unit
) {
    // animateScrollToPage suspends, so clicks launch it in a scope tied to this composable, and
    // leaving the composition cancels a scroll in flight.
    val scope = rememberCoroutineScope()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // arrow back
        IconButton(
            onClick = {
                scope.launch {
                    // currentPage is read again when the coroutine runs, so a stale enabled state
                    // cannot scroll below page 0.
                    if (pagerState.currentPage > 0)
                        // Moves one page back, e.g. from page 2 to page 1.
                        pagerState.animateScrollToPage(pagerState.currentPage - 1)
                }
            },
            modifier
                = Modifier
                .padding(8.dp)
                .testTag("VODSnapshotPrevious"),
            enabled = pagerState.currentPage > 0,
            content = { Icon(imageVector = Icons.Default.KeyboardArrowLeft, null) }
        )

        // Reload Button

        AnimatedVisibility(
            visible = timeOutHappen,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // enabled follows the same flag as visible, so during the fade-out the button is
            // already disabled.
            ButtonTertiary(
                modifier = Modifier
                    .padding()
                    .testTag("VODSnapshotReloadButton"),
                enabled = timeOutHappen,
                content = { Text(text = "RELOAD") },
                onClick = {
                    onClick()
                },
            )
        }


        // arrow next
        IconButton(
            onClick = {
                scope.launch {
                    // Same bound as the enabled flag, re-checked at run time so this arrow never
                    // scrolls past lastScrollablePosition.
                    if (pagerState.currentPage < lastScrollablePosition)
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
            },
            modifier = Modifier
                .padding(8.dp)
                .testTag("VODSnapshotNext"),
            enabled = pagerState.currentPage < lastScrollablePosition,
            content = { Icon(imageVector = Icons.Default.KeyboardArrowRight, null) },
        )
    }
}
