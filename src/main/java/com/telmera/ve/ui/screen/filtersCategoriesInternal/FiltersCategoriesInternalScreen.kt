/*
 * Shows a searchable, alphabetically grouped multi-select list of vehicles or drivers and turns
 * the selection into an updated EventQueryRequest. The init composable gets a Koin view model and
 * collects its state in a lifecycle-aware way. It sends a launch event when it enters composition
 * and, on apply, asks the view model to build the new request, which it passes to the caller. The
 * stateless screen draws a top bar with search and a select or clear menu, then shows the list, a
 * loader or a network dialog depending on the UI state. Every user action goes back out as a
 * FiltersCategoriesInternalEvent or NavigationEvent callback.
 */
package com.telmera.ve.ui.screen.filtersCategoriesInternal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telmera.ve.R
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.data.network.filterCategory.model.FiltersCategoriesItem
import com.telmera.ve.ui.component.ButtonPrimary
import com.telmera.ve.ui.component.EmptyComponent
import com.telmera.ve.ui.component.EmptySearchComponent
import com.telmera.ve.ui.component.Loader
import com.telmera.ve.ui.component.NoNetworkDialog
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.filtersCategoriesInternal.FiltersCategoriesList
import com.telmera.ve.ui.model.FiltersCategoriesScreenType
import com.telmera.ve.ui.model.UIStateForGenericScreen
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The navigation view model is resolved against the hosting activity (LocalContext cast to
 * ViewModelStoreOwner), not this destination, so the cast throws ClassCastException if the context
 * is not a ViewModelStoreOwner.
 */
@Composable
fun FiltersCategoriesInternalInitScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    filtersCategoriesInternalViewModel: FiltersCategoriesInternalViewModel = koinViewModel(),
    eventQueryRequest: EventQueryRequest,
    onFiltersUpdated: (EventQueryRequest) -> Unit,
    filtersCategoriesScreenType: FiltersCategoriesScreenType,
) {
    // Collection pauses while the lifecycle is below STARTED; reading viewState.value below makes
    // the screen recompose on each new state.
    val viewState = filtersCategoriesInternalViewModel.getState().collectAsStateWithLifecycle()
    // The key is a constant, so the launch event is sent once per entry into composition; later
    // changes to eventQueryRequest or the screen type do not resend it.
    LaunchedEffect("launchFiltersCategoriesInternalScreen") {
        filtersCategoriesInternalViewModel.onEvent(
            FiltersCategoriesInternalEvent.OnScreenLaunch(
                filtersCategoriesScreenType,
                eventQueryRequest
            )
        )
    }
    // applyFilters runs only when apply is pressed, with the screen type and the request this
    // screen was opened with, and its result goes straight to the caller's onFiltersUpdated.
    FiltersCategoriesInternalScreen(
        state = viewState.value,
        onEvent = filtersCategoriesInternalViewModel::onEvent,
        onNavigationEvent = navigationViewModel::onEvent,
        onFiltersUpdated = {
            onFiltersUpdated(
                filtersCategoriesInternalViewModel.applyFilters(filtersCategoriesScreenType, eventQueryRequest)
            )
        },
    )
}

/**
 * Takes all data from state and reports everything through callbacks; the no-op defaults let it be
 * rendered with only a state and an apply handler.
 */
@Composable
fun FiltersCategoriesInternalScreen(
    state: FiltersCategoriesInternalState,
    onEvent: (FiltersCategoriesInternalEvent) -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {},
    onFiltersUpdated: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The when has no else branch, so a new FiltersCategoriesScreenType value must get a title
        // here (and an empty view below) before this compiles.
        val title = when (state.filtersCategoriesScreenType) {
            FiltersCategoriesScreenType.Vehicles -> stringResource(R.string.category_screen_vehicles_text)
            FiltersCategoriesScreenType.Drivers -> stringResource(R.string.category_screen_drivers_text)
        }
        // Finishing a search sends an empty search text rather than a separate event, so the full
        // list comes back.
        TopBar(
            title = title,
            onBack = { onNavigationEvent(NavigationEvent.OnBack) },
            searchAvailable = true,
            searchText = state.searchedText,
            onSearchTextChanged = { onEvent(FiltersCategoriesInternalEvent.OnSearchTextChange(it)) },
            onFinishSearch = { onEvent(FiltersCategoriesInternalEvent.OnSearchTextChange("")) },
            dropdownMenuAvailable = true,
            dropdownMenuContent = {
                DropdownMenuItem(
                    text = {
                        Text(text = stringResource(id = R.string.select_all))
                    },
                    onClick = {
                        onEvent(FiltersCategoriesInternalEvent.OnSelectAll)
                    },
                    modifier = Modifier.testTag("DropdownMenuItem_selectAll")
                )
                DropdownMenuItem(
                    text = {
                        Text(text = stringResource(id = R.string.clear_selection))
                    },
                    onClick = {
                        onEvent(FiltersCategoriesInternalEvent.OnDeselectAll)
                    },
                    modifier = Modifier.testTag("DropdownMenuItem_deselectAll")
                )
            },
        )
        // Only WaitingState shows content; the other states show a loader or the retry dialog
        // under the same top bar.
        when (state.uiState) {
            UIStateForGenericScreen.WaitingState -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Grouped by the uppercase first letter of the name; items without a name go under ""
                    val groupByName = state.listForUi.sortedBy {
                        // Sorting ignores case, and sortedBy puts null names first. For "bob",
                        // null and "Anna", the order is null, "Anna", "bob", and since groupBy
                        // keeps first-seen key order, the groups are "", "A", "B". This runs again
                        // on every recomposition.
                        it.name?.uppercase()
                    }
                        .groupBy { it.name?.firstOrNull()?.uppercaseChar()?.toString() ?: "" }

                    // An empty listFromApi means nothing was loaded, so a type-specific empty view
                    // is shown. A non-empty listFromApi with an empty listForUi means the search
                    // removed every item.
                    if (state.listFromApi.isNotEmpty()) {
                        if (state.listForUi.isNotEmpty()) {
                            // weight(1f) gives the list whatever height is left in the column, so
                            // the apply button below stays on screen however long the list is.
                            FiltersCategoriesList(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(
                                        1f
                                    )
                                    .padding(
                                        top = 4.dp
                                    ),
                                listGroupedByAlphabets = groupByName,
                                listSelectedId = state.selected,
                                onClick =
                                { filtersCategoriesItem, isSelected ->
                                    if (isSelected) {
                                        // isSelected is the item's current state as reported by
                                        // the list, so a tap toggles it: a selected item sends its
                                        // id for removal, any other item sends its id to be added.
                                        onEvent(
                                            FiltersCategoriesInternalEvent.OnRemoveSelected(
                                                filtersCategoriesItem.id
                                            )
                                        )
                                    } else {
                                        onEvent(
                                            FiltersCategoriesInternalEvent.OnAddSelected(
                                                filtersCategoriesItem.id
                                            )
                                        )
                                    }
                                }
                            )
                            // The updated filters reach the caller before back navigation is
                            // requested; the button is clickable only while buttonApplyEnabled is
                            // true.
                            ButtonPrimary(
                                onClick = {
                                    onFiltersUpdated()
                                    onNavigationEvent(NavigationEvent.OnBack)
                                },
                                enabled = state.buttonApplyEnabled,
                                modifier = Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth()
                                    .testTag("apply_button")
                            ) {
                                Text(text = stringResource(id = R.string.apply_filters))
                            }
                        } else {
                            // Shown with the current search text when nothing matches it.
                            EmptySearchComponent(searchedText = state.searchedText)
                        }
                    } else {
                        // Text and image depend on the screen type.
                        when (state.filtersCategoriesScreenType) {
                            FiltersCategoriesScreenType.Vehicles ->
                                EmptyComponent(
                                    text = stringResource(R.string.no_vehicles_found),
                                    imageRes = R.drawable.empty_vehicle_group_list
                                )

                            FiltersCategoriesScreenType.Drivers ->
                                EmptyComponent(
                                    text = stringResource(R.string.no_drivers_found),
                                    imageRes = R.drawable.no_driver_found
                                )
                        }
                    }
                }
            }

            // The start and loading states look the same: a centered loader filling the space
            // under the top bar.
            UIStateForGenericScreen.OnLoadingState, UIStateForGenericScreen.OnStartState -> {
                Box(
                    modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
                ) {
                    Loader(modifier = Modifier.align(alignment = Alignment.Center))
                }
            }

            // Retry sends the launch event again with the screen type and request kept in state,
            // not the composable's parameters; dismissing navigates back instead.
            UIStateForGenericScreen.OnNetworkErrorState -> {
                NoNetworkDialog(
                    onRetry = {
                        onEvent(
                            FiltersCategoriesInternalEvent.OnScreenLaunch(
                                state.filtersCategoriesScreenType,
                                state.eventQueryRequest
                            )
                        )
                    },
                    onDismiss = {
                        onNavigationEvent(NavigationEvent.OnBack)
                    }
                )
            }
        }
    }
}
