/*
 * Shows a tab bar above a horizontal pager, with both driven by one PagerState. Tapping a tab
 * animates the pager to that tab's index, and the pager's current page is passed back to the bar
 * as its selected position. The pager shows each page by calling the lambda at the same index in
 * pages.
 */
package com.telmera.ve.ui.component.eventList

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.telmera.ve.ui.navigation.Screen
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
@Suppress("longParameterList")
fun TabsPager(
    modifier: Modifier = Modifier,
    enums: List<Screen>,
    pages: List<@Composable () -> Unit>,
    state: PagerState = rememberPagerState(pageCount = { pages.size }),
) {
    // animateScrollToPage is a suspend function, so tab clicks launch it in this composition-bound
    // scope, which is cancelled when TabsPager leaves the composition.
    val scope = rememberCoroutineScope()
    Column(
        modifier = modifier,
    ) {
        TabsBar(
            tabs = enums,
            currentPosition = state.currentPage,
            onClickOnTab = { _, tabIndex ->
                scope.launch {
                    state.animateScrollToPage(tabIndex)
                }
            },
        )
        // beyondViewportPageCount = 1 also composes one page on each side of the visible one.
        // Pages are looked up by index in pages, so a passed-in state must not report more pages
        // than the list holds.
        HorizontalPager(
            state = state,
            modifier = Modifier.padding(),
            beyondViewportPageCount = 1,
        ) { page ->
            pages[page]()
        }
    }
}
