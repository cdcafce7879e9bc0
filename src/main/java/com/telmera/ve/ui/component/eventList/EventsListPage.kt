/*
 * Wires one events list tab to its screen state and callbacks, and supplies the filter and
 * settings buttons for its top bar. EventsListPage passes fields of EventListState into
 * EventsListPaginated. Item taps become navigation events, and star taps become
 * EventListEvent.OnStarredSelected. The success and error callbacks carried by that event run this
 * file's snack bar and refresh logic.
 */
package com.telmera.ve.ui.component.eventList

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.paging.compose.LazyPagingItems
import com.telmera.ve.R
import com.telmera.ve.data.model.Event
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.screen.eventList.EventListEvent
import com.telmera.ve.ui.screen.eventList.EventListState

/**
 * One tab of the events list: [headerContent] over the paged list. A tap opens the event's video
 * detail; a star tap stars or unstars it, tells the outcome in a snack bar (with a retry when it
 * failed) and refreshes both tabs through [onRefresh].
 */
@Composable
fun EventsListPage(
    state: EventListState,
    onEvent: (EventListEvent) -> Unit,
    onNavigationEvent: (NavigationEvent) -> Unit,
    lazyListState: LazyListState,
    lazyPagingItems: LazyPagingItems<Event>,
    headerContent: @Composable () -> Unit,
    onRefresh: () -> Unit,
    onBack: () -> Unit,
    emptyContent: @Composable () -> Unit = { EventsListAllEmpty() },
) {
    // The context is captured during composition because the star callbacks run later, outside
    // composition. They need it to resolve the snack bar strings.
    val context = LocalContext.current
    Column {
        headerContent()
        // An item tap with a null id does nothing; otherwise it opens the video detail with
        // popToHome false. A star tap passes the list's own onStarredChange through as
        // changeStarred. onSuccess gets the new starred value: true picks the added message, false
        // the removed one, and onRefresh runs after the snack bar is requested. onError hands its
        // retry lambda to the snack bar as the action, next to a retry label.
        EventsListPaginated(
            lazyEventsItems = lazyPagingItems,
            coachingEnabled = state.coachingEnabled,
            usableTagForSubscription = state.currentUsableTagForSubscription,
            onClickOnItem = { id, _ ->
                id?.let { onNavigationEvent(NavigationEvent.OnNavigateToVideoDetail(it, popToHome = false)) }
            },
            onClickOnStar = { event, onStarredChange ->
                onEvent(
                    EventListEvent.OnStarredSelected(
                        event = event,
                        changeStarred = onStarredChange,
                        onSuccess = { starred ->
                            onNavigationEvent(
                                NavigationEvent.OnShowSnackBar(
                                    context.getString(
                                        if (starred) R.string.added_to_starred_list_success
                                        else R.string.removed_from_starred_list_success
                                    )
                                )
                            )
                            onRefresh()
                        },
                        onError = { retry ->
                            onNavigationEvent(
                                NavigationEvent.OnShowSnackBar(
                                    message = context.getString(R.string.generic_error_dialog_title),
                                    actionLabel = context.getString(R.string.label_retry),
                                    onPerformAction = retry,
                                )
                            )
                        },
                    )
                )
            },
            onBack = onBack,
            emptyContent = emptyContent,
            lazyListState = lazyListState,
            userType = state.userType,
        )
    }
}

/** The filter action of the events list top bar; its icon tells whether filters are applied. */
@Composable
fun FilterIconButton(isFiltered: Boolean, onClick: () -> Unit) {
    // The test tag and the drawable both switch on isFiltered, so tests can read the filter state
    // from the tag alone. The content description is the same in both states.
    IconButton(onClick = onClick, modifier = Modifier.testTag(if (isFiltered) "FilterIconButtonOn" else "FilterIconButtonOff")) {
        Icon(
            painter = painterResource(if (isFiltered) R.drawable.filter_on else R.drawable.filter_off),
            contentDescription = "FilterIconButton",
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }
}

/** The settings action of the events list top bar. */
@Composable
fun SettingsIconButton(onClick: () -> Unit) {
    // Uses the same onBackground tint as FilterIconButton, and its test tag and description share
    // one string.
    IconButton(onClick = onClick, modifier = Modifier.testTag("SettingsIconButton")) {
        Icon(Icons.Filled.Settings, contentDescription = "SettingsIconButton", tint = MaterialTheme.colorScheme.onBackground)
    }
}
