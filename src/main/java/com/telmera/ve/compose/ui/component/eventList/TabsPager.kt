/*
 * Shows a tab row above a horizontally swiping pager, both driven by one remembered pager state:
 * the row receives the current page index, and a tab tap animates the pager to the tapped index.
 */
package com.telmera.ve.compose.ui.component.eventList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.telmera.ve.compose.ui.model.EnumScreen
import kotlinx.coroutines.launch

@Composable
fun TabsPager(enums: List<EnumScreen>, pages: List<@Composable () -> Unit>) {
    val state = rememberPagerState()
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        Arrangement.Top,
        Alignment.Start
    ) {
        // The scroll animation is a suspend call, so each tap launches it in the composition's
        // coroutine scope; the tab argument passed to the callback is not used.
        TabsBar(enums, state.currentPage) { tab, index -> scope.launch { state.animateScrollToPage(index) } }
        // The page count comes from pages.size, not from enums, and page p renders the lambda at
        // pages[p].
        HorizontalPager(
            count = pages.size,
            modifier = Modifier.padding(vertical = 0.dp, horizontal = 0.dp),
            state = state
        ) { p ->
            pages[p]()
        }
    }
}
