/*
 * Shows a generic list inside a Material 3 pull-to-refresh container, asks for the next page when
 * the last row is composed, and shows a spinner below the rows while that page loads. The public
 * composable passes the refresh flag and callback to PullToRefreshBox. AnimatedContent, keyed on
 * whether items is non-empty, switches between the filled list and an empty state. The caller owns
 * isRefreshing, isBottomListReached and isLoadingNextPage and must update them, because the
 * next-page request runs again each time the last row recomposes while those flags allow it. Two
 * previews show a partly drawn list and a short finished list.
 */
package com.telmera.selfinstall.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telmera.selfinstall.ui.space16
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport
import com.telmera.selfinstall.ui.util.lazyListItemPosition

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> VzcPullToRefreshLazyColumn(
    modifier: Modifier = Modifier,
    items: List<T>,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    isBottomListReached: Boolean = false,
    isLoadingNextPage: Boolean = false,
    onNextPageRequested: () -> Unit = {},
    state: LazyListState = rememberLazyListState(),
    itemContent: @Composable (T) -> Unit,
    additionalContent: @Composable () -> Unit = {},
    emptyContent: @Composable () -> Unit = {},
) {
    Surface(modifier = modifier) {
        // Created inside Surface's content and remembered, so the pull gesture's progress survives
        // recomposition caused by changing items or flags.
        val pullRefreshState = rememberPullToRefreshState()
        Box(contentAlignment = Alignment.TopStart) {
            PullToRefreshBox(
                state = pullRefreshState,
                isRefreshing = isRefreshing,
                onRefresh = onRefresh,
                modifier = Modifier.fillMaxSize(),
            ) {
                // Keyed on a Boolean, so the transition runs only when the list goes from empty to
                // non-empty or back, not when rows are added to a list that already has some.
                AnimatedContent(
                    targetState = items.isNotEmpty(),
                    label = "VzcPullToRefreshLazyColumnAnim",
                ) { isItemsAvailable ->
                    LazyColumn(
                        modifier = Modifier
                            .testTag("lazy_list_tag")
                            .fillMaxSize()
                            .animateContentSize(),
                        state = state,
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        if (isItemsAvailable) {
                            itemsIndexed(items) { index, item ->
                                // Reaching the last item asks for the next page unless one is loading or none is left
                                if (index >= items.size - 1 && !isBottomListReached && !isLoadingNextPage) {
                                    // Called during composition rather than from an effect. With
                                    // 10 items, composing index 9 fires this on every
                                    // recomposition until the caller sets isLoadingNextPage or
                                    // isBottomListReached.
                                    onNextPageRequested()
                                }
                                itemContent(item)
                            }

                            // Placed after every data row and before the spinner, so footer
                            // content sits between the last item and the loading indicator.
                            item { additionalContent() }

                            item {
                                // This item is always present in a filled list. AnimatedVisibility
                                // inside it decides whether anything shows.
                                LoadNextPageIndicator(isLoadingNextPage, items)
                            }
                        } else if (!isRefreshing && isBottomListReached) {
                            // Reached only when the list is empty, no refresh is running and no
                            // more pages remain. An empty list during the first refresh shows only
                            // the pull indicator.
                            item {
                                emptyContent()
                                Spacer(modifier = Modifier.height(space16))
                                additionalContent()
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun <T> LoadNextPageIndicator(isLoadingNextPage: Boolean, items: List<T>) {
    // Animates the spinner in and out as isLoadingNextPage changes, instead of adding or removing
    // the lazy item.
    AnimatedVisibility(isLoadingNextPage) {
        Row(
            modifier = Modifier
                .lazyListItemPosition(items.size)
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.testTag("loading_next_page_indicator"),
            )
        }
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun Preview() {
    // Values 4 and above draw nothing, so only four rows appear. With isBottomListReached false
    // and the default no-op callback, composing the last row requests a page that never arrives.
    VsiTheme {
        VzcPullToRefreshLazyColumn(
            items = listOf(0, 1, 2, 3, 4, 5, 6, 7, 9, 10),
            itemContent = { item ->
                if (item < 4) Text("Item $item")
            },
            additionalContent = { Text(text = "This is the end of the list!!") },
            isRefreshing = true,
            isBottomListReached = false,
            onRefresh = {},
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun RefreshingPreview() {
    VsiTheme {
        // The list is not empty, so emptyContent is not drawn here even though isBottomListReached
        // is true.
        VzcPullToRefreshLazyColumn(
            items = listOf("item 1", "item 2", "item 3"),
            itemContent = { item ->
                Text("Item $item")
              },
            additionalContent = { Text(text = "This is the end of the list!!") },
            isRefreshing = true,
            isBottomListReached = true,
            onRefresh = {},
            emptyContent = { Text(text = "Great!! That's all your services. And you can see when more get assigned to you!") },
        )
    }
}
