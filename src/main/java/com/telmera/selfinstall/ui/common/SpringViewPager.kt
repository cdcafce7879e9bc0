/*
 * Draws a page indicator and turns swipes or arrow taps into page events. The container watches
 * horizontal drags and, when a drag ends, sends a back or forward event that carries the current
 * page. The indicator row sends the same events from its arrow buttons. Neither composable changes
 * the page itself: the caller owns currentPage, handles each SpringViewPagerEvent and passes the
 * new page back in.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.vectorSemantics
import kotlin.math.sign

@Composable
fun SpringViewPagerContainer(
    modifier: Modifier = Modifier,
    currentPage: Int,
    onEvent: (SpringViewPagerEvent) -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // Holds the sign of the most recent horizontal drag delta, which is 1, -1 or 0, and keeps it
    // across gestures. Only a positive value counts as back, so zero or negative goes to the
    // forward branch.
    var direction by remember { mutableIntStateOf(0) }
    // Read by the gesture block below, so a swipe reports the latest page and callback.
    val latestPage by rememberUpdatedState(currentPage)
    val latestOnEvent by rememberUpdatedState(onEvent)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .pointerInput(Unit) {
                // Only the final drag delta decides the direction: a drag that moves right and
                // then ends with a small leftward delta counts as forward.
                detectHorizontalDragGestures(
                    onDragEnd = {
                        // A positive last drag amount is a swipe to the right, i.e. back
                        if (direction > 0) {
                            latestOnEvent(SpringViewPagerEvent.NavigateBack(latestPage))
                        } else {
                            // Nothing here checks bounds, so an event is still sent on the first
                            // or last page and the handler decides whether the page moves.
                            latestOnEvent(SpringViewPagerEvent.NavigateForward(latestPage))
                        }
                    },
                    onHorizontalDrag = { change, dragAmount ->
                        direction = dragAmount.sign.toInt()
                        change.consume()
                    }
                )
            }
    ) {
        content()
    }
}

@Composable
fun SpringViewPager(
    modifier: Modifier = Modifier,
    totalPages: Int,
    currentPage: Int,
    onEvent: (SpringViewPagerEvent) -> Unit
) {
    // Lays out a back arrow, one dot per page and a forward arrow, left to right.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back arrow appears only after the first page. Otherwise a 48dp spacer holds its
        // place so the dots do not shift sideways.
        if (currentPage > 0) {
            val keyboardArrowLeft = Icons.AutoMirrored.Rounded.KeyboardArrowLeft
            Icon(
                imageVector = keyboardArrowLeft,
                contentDescription = stringResource(R.string.alignment_screen_description),
                modifier = Modifier
                    .testTag("pagerBackPageButton")
                    .size(48.dp)
                    .clickable { onEvent(SpringViewPagerEvent.NavigateBack(currentPage)) }
                    .vectorSemantics(keyboardArrowLeft),
                tint = colorResource(R.color.link_text)
            )
        } else {
            Spacer(modifier = Modifier.size(48.dp))
        }

        // One dot per page, and only the dot whose index equals currentPage is filled. With
        // totalPages 5 and currentPage 2, the third dot is filled. A count of zero or less draws
        // no dots.
        repeat (totalPages) {
            IndicatorComponent(
                modifier = Modifier.padding(horizontal = 8.dp),
                isSelected = (currentPage == it)
            )
        }
        // The forward arrow is shown while a later page exists. With totalPages 5, it is hidden on
        // page 4, and with totalPages 0 the bound is -1, so it never shows.
        if (currentPage < totalPages - 1) {
            val keyboardArrowRight = Icons.AutoMirrored.Rounded.KeyboardArrowRight
            Icon(
                imageVector = keyboardArrowRight,
                contentDescription = stringResource(R.string.alignment_screen_description),
                modifier = Modifier
                    .testTag("pagerForwardPageButton")
                    .size(48.dp)
                    .clickable { onEvent(SpringViewPagerEvent.NavigateForward(currentPage)) }
                    .vectorSemantics(keyboardArrowRight),
                tint = colorResource(R.color.link_text)
            )
        } else {
            Spacer(modifier = Modifier.size(48.dp))
        }
    }
}

@Composable
private fun IndicatorComponent(modifier: Modifier = Modifier, isSelected: Boolean = false) {
    // An 8dp circle with a 2dp ring, padded by 1dp and then clipped. Because the background is
    // applied after the clip, the fill stays circular and sits inside the ring.
    var baseModifier: Modifier = modifier.size(8.dp)
        .border(2.dp, colorResource(R.color.primary_black), CircleShape)
        .padding(1.dp).clip(CircleShape)

    Box(
        baseModifier
            .background(
                if (isSelected)
                    colorResource(R.color.primary_black)
                else Color.Transparent
            )
    )

}

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun SpringViewPagerPreview() {
    VsiTheme {
        // With five pages and page 2 selected, the preview shows both arrows and the middle dot
        // filled.
        SpringViewPager(
            totalPages = 5,
            currentPage = 2,
            onEvent = {}
        )
    }
}
