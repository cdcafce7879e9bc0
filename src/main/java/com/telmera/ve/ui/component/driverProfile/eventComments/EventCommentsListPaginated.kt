/*
 * Shows a driver's event comments as a paged, pull-to-refresh list with a header, loading
 * indicator, network-error dialog and empty state. The paging load state drives two local flags:
 * one marks a load in progress and one marks a failed load. Those flags then decide whether the
 * refresh indicator spins, whether the retry dialog opens and whether the empty view appears. The
 * list is refreshed on each resume, on pull and on retry.
 */
package com.telmera.ve.ui.component.driverProfile.eventComments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.telmera.ve.R
import com.telmera.ve.data.network.driverProfile.model.DriverProfileNetworkCommentItem
import com.telmera.ve.domain.utils.DateTimeStringUtils
import com.telmera.ve.domain.utils.EventUtils
import com.telmera.ve.ui.component.CustomRefreshIndicator
import com.telmera.ve.ui.component.NoNetworkDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventCommentsListPaginated(
    lazyCommentsItems: LazyPagingItems<DriverProfileNetworkCommentItem>,
    onClickOnItem: (String) -> Unit,
    onBack: () -> Unit,
    lazyListState: LazyListState = rememberLazyListState(),
    listHeader: @Composable () -> Unit
) {
    // On each resume, a refresh starts unless one is already loading, so returning to the screen
    // never stacks a second refresh on a pending one.
    LifecycleResumeEffect(Unit) {
        if (lazyCommentsItems.loadState.refresh is LoadState.Loading) {
            // Do nothing
        } else {
            lazyCommentsItems.refresh()
        }
        // The effect block must end with this call, and nothing needs undoing on pause.
        onPauseOrDispose { }
    }

    val context = LocalContext.current
    var errorVisible by remember {
        mutableStateOf(false)
    }
    // Starts true so the indicator shows before the first load state has been read.
    var loaderVisible by remember {
        mutableStateOf(true)
    }

    val state = rememberPullToRefreshState()

    Box(Modifier.fillMaxSize()) {
        if (errorVisible) {
            // Retry hides the dialog and reloads. Dismissing leaves the screen through onBack
            // instead of staying on a failed list.
            NoNetworkDialog(
                onRetry = {
                    errorVisible = false
                    lazyCommentsItems.refresh()
                },
                onDismiss = {
                    onBack()
                }
            )
        }

        // The spinner follows loaderVisible, not the gesture. A pull calls refresh(), which moves
        // refresh to Loading, and the checks below then set the flag.
        PullToRefreshBox(
            modifier = Modifier
                .fillMaxSize()
                .testTag("EventCommentsListRefreshBox"),
            isRefreshing = loaderVisible,
            onRefresh = { lazyCommentsItems.refresh() },
            state = state,
            indicator = { CustomRefreshIndicator(state, loaderVisible) },
            content = {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("EventCommentsListPaginatedList"),
                    state = lazyListState,
                    contentPadding = PaddingValues(vertical = 16.dp)
                ) {
                    // The header slot always exists but draws only once at least one comment is
                    // loaded, so an empty or loading list shows no orphan header.
                    item {
                        if (lazyCommentsItems.itemCount != 0) {
                            listHeader()
                        }
                    }
                    // Reading an index through LazyPagingItems also tells the pager which items
                    // are being shown, which is how further pages get requested. A null entry
                    // draws nothing.
                    items(lazyCommentsItems.itemCount) { index ->
                        val item = lazyCommentsItems[index]
                        item?.let {
                            val description = it.content ?: ""
                            // Behaviours are joined with the default ", " separator, so ["a", "b"]
                            // becomes "a, b". A null or empty list shows the not-available label.
                            val behaviors = it.event?.behaviours?.let { list ->
                                if (list.isNotEmpty()) list.joinToString() else stringResource(R.string.label_na)
                            } ?: stringResource(R.string.label_na)
                            val time = DateTimeStringUtils.getTimePassedSinceToday(context, it.event?.dateTime ?: "")
                            // A missing severity is passed as 0.
                            val score = EventUtils.getEventClassificationForDetailView(it.event?.severity ?: 0)
                            // With 10 items, only index 9 gets true.
                            val isLastItem = index == lazyCommentsItems.itemCount - 1
                            // A click forwards the event id as a string. It does nothing when the
                            // event, its details or the id is missing.
                            EventCommentsListItem(
                                commentBody = description,
                                behaviours = behaviors,
                                commentTime = time,
                                view = score,
                                showDivider = isLastItem,
                                onClick = { it.event?.details?.eventId?.let { eventId -> onClickOnItem(eventId.toString()) } }
                            )
                        }
                    }

                    // Each check below sets the flags in a launched coroutine, not directly during
                    // composition. The Loading and Error checks come last, so their assignments
                    // are queued after the NotLoading ones.
                    if (lazyCommentsItems.loadState.append is LoadState.NotLoading) {
                        CoroutineScope(Dispatchers.Main).launch {
                            errorVisible = false
                            loaderVisible = false
                        }
                    }

                    if (lazyCommentsItems.loadState.refresh is LoadState.NotLoading) {
                        CoroutineScope(Dispatchers.Main).launch {
                            errorVisible = false
                            loaderVisible = false
                        }
                    }

                    if (lazyCommentsItems.loadState.refresh is LoadState.Loading) {
                        CoroutineScope(Dispatchers.Main).launch {
                            errorVisible = false
                            loaderVisible = true
                        }
                    } else if (
                        lazyCommentsItems.loadState.refresh is LoadState.Error ||
                        lazyCommentsItems.loadState.append is LoadState.Error
                    ) {
                        CoroutineScope(Dispatchers.Main).launch {
                            errorVisible = true
                            loaderVisible = false
                        }
                    }
                }
            }
        )

        // The empty view appears only after loading finished without error and no comments came
        // back.
        if (!errorVisible && !loaderVisible && lazyCommentsItems.itemCount == 0) {
            EventCommentsEmptyList()
        }
    }
}
