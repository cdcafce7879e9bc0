/*
 * Shows a paged list of events with pull-to-refresh, a no-network dialog and an empty-state slot,
 * and highlights one item chosen from the scroll position. Paging load states drive two flags,
 * loaderVisible and errorVisible. The flags decide whether the refresh indicator, the retry dialog
 * or the empty content appears. A derived index picks the highlighted row each time scrolling
 * stops, and the list is also refreshed on every resume.
 */
package com.telmera.ve.ui.component.eventList

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.telmera.ve.data.model.Event
import com.telmera.ve.data.model.videoDetail.TagEventEnum
import com.telmera.ve.domain.access.VideoHostTypeEnum
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.component.CustomRefreshIndicator
import com.telmera.ve.ui.component.NoNetworkDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * lazyListState defaults to a remembered state, but callers can pass their own to keep or control
 * the scroll position.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventsListPaginated(
    lazyEventsItems: LazyPagingItems<Event>,
    coachingEnabled: Boolean,
    usableTagForSubscription: List<TagEventEnum>,
    onClickOnItem: (String?, Int) -> Unit,
    onClickOnStar: (Event, onStarredChange: (Boolean) -> Unit) -> Unit,
    onBack: () -> Unit,
    emptyContent: @Composable () -> Unit = {},
    lazyListState: LazyListState = rememberLazyListState(),
    userType: VideoHostTypeEnum,
) {
    // Runs on every resume, including the first, so data reloaded elsewhere appears when the user
    // comes back; the Loading check avoids restarting a refresh that is already in flight.
    LifecycleResumeEffect(Unit) {
        // Refresh the list on resume unless a refresh is already running
        if (lazyEventsItems.loadState.refresh !is LoadState.Loading) lazyEventsItems.refresh()
        // LifecycleResumeEffect requires its block to end with onPauseOrDispose; nothing needs
        // undoing on pause.
        onPauseOrDispose { }
    }

    // animations
    val lastIndexMutable = remember { mutableIntStateOf(-1) } // -1 means no element is animated
    // derivedStateOf recomputes only when the layout or scroll flag it reads changes, so rows
    // recompose only when the highlighted index actually moves.
    val indexOfAnimatedElement by remember {
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            val lastItem = layoutInfo.visibleItemsInfo.lastOrNull()
            // True only when the last laid-out row is the final item of the whole list.
            val isAtTheEndOfTheList = lastItem != null && lastItem.index == layoutInfo.totalItemsCount - 1
            val firstIndex = lazyListState.firstVisibleItemIndex

            if (lazyListState.isScrollInProgress) {
                // While the list is scrolling, keep the last computed index.
                lastIndexMutable.intValue
            } else {
                when {
                    // If the list is empty, no element is animated.
                    layoutInfo.visibleItemsInfo.isEmpty() -> {
                        lastIndexMutable.intValue = -1
                        -1
                    }
                    // If the first element is visible, return the index of the first visible item (elements before the first are empty).
                    layoutInfo.visibleItemsInfo.firstOrNull()?.index == 0 && layoutInfo.visibleItemsInfo.firstOrNull()!!.offset > layoutInfo.viewportStartOffset -> {
                        lastIndexMutable.intValue = firstIndex
                        firstIndex
                    }
                    // If the last element is visible, return the index of the last visible item (elements past the last are empty).
                    isAtTheEndOfTheList && layoutInfo.visibleItemsInfo.last().offset + layoutInfo.visibleItemsInfo.last().size < layoutInfo.viewportEndOffset -> {
                        lastIndexMutable.intValue = layoutInfo.totalItemsCount - 1
                        layoutInfo.totalItemsCount - 1
                    }
                    // Else return the index of the item in the middle of the visible ones.
                    else -> {
                        // Picks the midpoint of the visible range: if rows 10 to 15 are visible,
                        // 10 + (15 - 10) / 2 = 12.
                        val centralItemIndex = firstIndex + (layoutInfo.visibleItemsInfo.last().index - firstIndex) / 2
                        lastIndexMutable.intValue = centralItemIndex
                        centralItemIndex
                    }
                }
            }
        }
    }

    var errorVisible by remember { mutableStateOf(false) }
    // Starts true so the refresh indicator shows before the first load state arrives.
    var loaderVisible by remember { mutableStateOf(true) }

    // The same state is shared with CustomRefreshIndicator, so the indicator follows the pull
    // gesture.
    val state = rememberPullToRefreshState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        // Retry hides the dialog and reloads; dismissing leaves the screen through onBack.
        if (errorVisible) {
            NoNetworkDialog(
                onRetry = {
                    errorVisible = false
                    lazyEventsItems.refresh()
                },
                onDismiss = {
                    onBack()
                },
            )
        }

        PullToRefreshBox(
            modifier = Modifier
                .fillMaxSize()
                .testTag("EventsListRefreshBox"),
            isRefreshing = loaderVisible,
            onRefresh = {
                lazyEventsItems.refresh()
                VideoAnalytics.logEvent(AppAnalyticsEvent.EventsListReload)
            },
            state = state,
            indicator = {
                CustomRefreshIndicator(
                    state,
                    loaderVisible,
                )
            },
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("EventsListPaginatedList"),
                state = lazyListState,
                contentPadding = PaddingValues(vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                items(
                    count = lazyEventsItems.itemCount,
                ) { index ->
                    val event = lazyEventsItems[index]
                    // Null entries are placeholders for items not loaded yet and render nothing.
                    if (event != null) {
                        // Using starred in the key gives the row a fresh composition when the star
                        // changes, which resets any state the item remembers.
                        key(event.id, event.starred) {
                            EventsListItem(
                                event = event,
                                isStarred = event.starred,
                                usableTagForSubscription = usableTagForSubscription,
                                onClickOnItem = onClickOnItem,
                                onClickOnStar = onClickOnStar,
                                isHighlighted = (indexOfAnimatedElement == index),
                                userType = userType,
                            )
                        }
                    }
                }
                // The flag updates are posted to the main dispatcher and run in the order they are
                // launched, so later checks win. For example, while refresh is Loading and append
                // is NotLoading, the first block clears the loader and the Loading block turns it
                // back on.
                if (lazyEventsItems.loadState.append is LoadState.NotLoading) {
                    CoroutineScope(Dispatchers.Main).launch {
                        errorVisible = false
                        loaderVisible = false
                    }
                }
                if (lazyEventsItems.loadState.refresh is LoadState.NotLoading) {
                    CoroutineScope(Dispatchers.Main).launch {
                        errorVisible = false
                        loaderVisible = false
                    }
                }
                // Loading takes precedence over errors; the error branch is reached only when
                // refresh is not Loading.
                if (lazyEventsItems.loadState.refresh is LoadState.Loading) {
                    CoroutineScope(Dispatchers.Main).launch {
                        errorVisible = false
                        loaderVisible = true
                    }
                } else if (lazyEventsItems.loadState.refresh is LoadState.Error ||
                    lazyEventsItems.loadState.append is LoadState.Error
                ) {
                    CoroutineScope(Dispatchers.Main).launch {
                        errorVisible = true
                        loaderVisible = false
                    }
                }
            }
        }
        // Empty content appears only after loading finished without an error and zero items came
        // back, so it never overlaps the loader or the dialog.
        if (!errorVisible && !loaderVisible && lazyEventsItems.itemCount == 0) {
            emptyContent.invoke()
        }
    }
}
