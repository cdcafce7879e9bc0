/*
 * Renders a selectable list of groups, with search, that is used to pick the groups an event query
 * is filtered by. GroupsInitScreen gets both view models, collects their state, sends the launch
 * event once, and passes everything to the stateless GroupScreen. GroupScreen draws one of three
 * layouts based on uiState. Selection and search changes go to GroupsViewModel as GroupsEvent
 * values, and movement between screens goes to NavigationViewModel. Tapping a row's next action
 * opens the same screen for that child group, and Apply sends the chosen selection back to
 * previousScreen.
 */
package com.telmera.ve.ui.screen.groups

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telmera.ve.R
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.domain.resourceHelper.VideoFleetResourceHelper
import com.telmera.ve.ui.component.ButtonPrimary
import com.telmera.ve.ui.component.EmptySearchComponent
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.component.NoNetworkDialog
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.groups.GroupsList
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.navigation.Screen
import org.koin.androidx.compose.koinViewModel

/**
 * Both view models are resolved from Koin with the current context cast to ViewModelStoreOwner.
 * The hosting context must therefore be an owner such as the activity, and every screen resolving
 * from that owner gets the same instances.
 */
@Composable
fun GroupsInitScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    groupsViewModel: GroupsViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    groupId: Int?,
    eventQueryRequest: EventQueryRequest,
    onGroupUpdated: () -> Unit,
    searchScreen: Boolean,
    previousScreen: Screen,
) {
    // Collection pauses while the lifecycle is below STARTED, so the state read here reflects the
    // latest value once the screen is visible again.
    val state by groupsViewModel.state.collectAsStateWithLifecycle()
    val navigationState by navigationViewModel.state.collectAsStateWithLifecycle()

    // A constant key makes this run once each time the composable enters composition, not on
    // recomposition. The wrapped callback captures the onGroupUpdated passed on that first
    // composition.
    LaunchedEffect(key1 = "GroupsInitScreen_launch") {
        groupsViewModel.onEvent(
            GroupsEvent.OnScreenLaunch(
                groupId,
                eventQueryRequest,
                searchScreen,
                { onGroupUpdated() },
            ),
        )
    }
    // navigationState supplies the resource helper that GroupScreen uses for the fallback title
    // text.
    GroupScreen(
        state = state,
        videoFleetResourceHelper = navigationState.videoFleetResourceHelper,
        previousScreen = previousScreen,
        onEvent = groupsViewModel::onEvent,
        onNavigate = navigationViewModel::onEvent,
        onGroupUpdated = onGroupUpdated,
    )
}

/**
 * Holds no state of its own and only reads from GroupsState. The no-op defaults for onEvent and
 * onNavigate let it be composed without view models.
 */
@Composable
fun GroupScreen(
    state: GroupsState,
    videoFleetResourceHelper: VideoFleetResourceHelper,
    previousScreen: Screen,
    onEvent: (event: GroupsEvent) -> Unit = {},
    onNavigate: (event: NavigationEvent) -> Unit = {},
    onGroupUpdated: () -> Unit,
) {
    when (state.uiState) {
        UIStateForGenericScreen.WaitingState -> {
            Column(modifier = Modifier.fillMaxSize()) {
                // The title is the current group's name, or the generic group title resource when
                // no group is open.
                TopBar(
                    title = state.currentGroup?.name
                        ?: stringResource(id = videoFleetResourceHelper.getGroupTitleResourceId()),
                    onBack = {
                        onNavigate(NavigationEvent.OnBack)
                        if (state.currentGroupId == null && state.searchScreen.not()) {
                            // The view model is told the section closed only when leaving the root
                            // list (no currentGroupId) outside search mode. This happens after the
                            // back navigation is requested.
                            onEvent(GroupsEvent.OnClosingSection)
                        }
                    },
                    searchAvailable = true,
                    searchText = state.searchedText,
                    onSearchTextChanged = { onEvent(GroupsEvent.OnSearchTextChange(it)) },
                    onFinishSearch = {
                        onEvent(GroupsEvent.OnSearchTextChange(""))
                        onNavigate(NavigationEvent.OnBack)
                    },
                    onCustomClickSearch = {
                        onNavigate(NavigationEvent.OnNavigateToGroups(searchScreen = true, previousScreen = previousScreen))
                    },
                    searchAlreadyOpen = state.searchScreen,
                    dropdownMenuAvailable = true,
                    dropdownMenuContent = {
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.select_all)) },
                            onClick = { onEvent(GroupsEvent.OnSelectAll) },
                            modifier = Modifier.testTag("DropdownMenuItem_selectAll"),
                        )
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.clear_selection)) },
                            onClick = { onEvent(GroupsEvent.OnDeselectAll) },
                            modifier = Modifier.testTag("DropdownMenuItem_deselectAll"),
                        )
                    },
                )
                // The inner Column gives GroupsList a weight, so the list fills the space left
                // above the Apply button.
                Column(Modifier.fillMaxSize()) {
                    // An empty result replaces the list and the Apply button only while search
                    // text is present. An empty list with no search text still shows the list and
                    // the button.
                    if (state.listForUi.isEmpty() && state.searchedText.isNotEmpty()) {
                        EmptySearchComponent(state.searchedText)
                    } else {
                        GroupsList(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(top = 4.dp),
                            groups = state.listForUi,
                            selected = state.selected,
                            indeterminateList = state.indeterminateList,
                            onSelectedChange = { item, isSelected, isIndeterminate ->
                                if (!isSelected && !isIndeterminate) {
                                    // Only an item that is neither selected nor indeterminate is
                                    // added. Tapping a fully or partly selected item removes it,
                                    // so a tap on an indeterminate parent clears it instead of
                                    // completing it.
                                    onEvent(GroupsEvent.OnAddSelected(item))
                                } else {
                                    // This branch covers both a fully selected item and an
                                    // indeterminate one, so both are handled by OnRemoveSelected.
                                    onEvent(GroupsEvent.OnRemoveSelected(item))
                                }
                            },
                            onClickNext = {
                                onNavigate(
                                    NavigationEvent.OnNavigateToGroups(
                                        id = it.groupId,
                                        previousScreen = previousScreen,
                                    ),
                                )
                            },
                        )
                        // The order matters: the view model applies the selection before the
                        // caller's callback runs. Navigation back to previousScreen comes last.
                        ButtonPrimary(
                            onClick = {
                                onEvent(GroupsEvent.OnApplyGroups)
                                onGroupUpdated()
                                onNavigate(NavigationEvent.OnReturnBackToScreen(previousScreen))
                            },
                            modifier = Modifier
                                .padding(16.dp)
                                .fillMaxWidth()
                                .testTag("apply_button"),
                            enabled = state.buttonApplyEnabled,
                        ) { Text(stringResource(R.string.button_label_apply)) }
                    }
                }
            }
        }
        // Both the start state and the loading state show only a centered loader, so no top bar or
        // back action is available until the data arrives.
        UIStateForGenericScreen.OnLoadingState, UIStateForGenericScreen.OnStartState -> {
            Box(modifier = Modifier.fillMaxSize()) {
                Loader(modifier = Modifier.align(Alignment.Center))
            }
        }
        // Retry rebuilds the launch event from values kept in state, because this composable does
        // not receive the original parameters. Dismiss repeats the back-button logic, including
        // the root-only OnClosingSection.
        UIStateForGenericScreen.OnNetworkErrorState -> {
            NoNetworkDialog(
                onRetry = {
                    onEvent(
                        GroupsEvent.OnScreenLaunch(
                            groupId = state.currentGroupId,
                            eventQueryRequest = state.eventQueryRequest,
                            searchScreen = state.searchScreen,
                            internalOnGroupUpdated = { onGroupUpdated() },
                        ),
                    )
                },
                onDismiss = {
                    onNavigate(NavigationEvent.OnBack)
                    if (state.currentGroupId == null && state.searchScreen.not()) onEvent(GroupsEvent.OnClosingSection)
                },
            )
        }
    }
}
