/*
 * Shows a searchable, multi-select list of groups, vehicles or drivers and turns the chosen ids
 * into an updated EventQueryRequest. On first composition it hands the screen type and incoming
 * request to the view model in OnStartState. After that, the view model's uIState decides whether
 * a loader, the list, an empty state or a network dialog appears under the top bar. Search text,
 * the selection set and the source lists all live in the view model. The screen reads them and
 * writes back to them, and Apply passes the view model's result to onFiltersUpdated before
 * navigating back.
 */
package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.ButtonPrimary
import com.telmera.ve.compose.ui.component.Loader
import com.telmera.ve.compose.ui.component.NoNetworkDialog
import com.telmera.ve.compose.ui.component.TopBar
import com.telmera.ve.compose.ui.component.filtersCategoriesInternal.EmptyComponent
import com.telmera.ve.compose.ui.component.filtersCategoriesInternal.FiltersCategoriesList
import com.telmera.ve.compose.ui.model.FiltersCategoriesScreenType
import com.telmera.ve.compose.ui.model.UIStateForGenericScreen
import com.telmera.ve.compose.ui.theme.onBackgroundVariantGray
import com.telmera.ve.compose.ui.viewModel.FiltersCategoriesInternalViewModel
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.network.eventList.model.EventQueryRequest
import org.koin.androidx.compose.koinViewModel

/**
 * Both view models default to Koin instances scoped to the hosting activity, so their state is
 * shared with other screens in that activity. The `as ComponentActivity` cast requires the
 * composition's context to be that activity and throws otherwise.
 */
@Composable
fun FiltersCategoriesInternalScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    filtersCategoriesInternalViewModel: FiltersCategoriesInternalViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onBack: () -> Unit = {},
    eventQueryRequest: EventQueryRequest,
    onFiltersUpdated: (EventQueryRequest) -> Unit,
    filtersCategoriesScreenType: FiltersCategoriesScreenType
) {
    // A constant key makes this effect run once when the screen enters composition. It does not
    // run again on recomposition or when eventQueryRequest or the screen type change.
    LaunchedEffect(key1 = "launchFiltersCategoriesInternalScreen") {
        filtersCategoriesInternalViewModel.onScreenStateChange(
            screenType = filtersCategoriesScreenType,
            eventQueryRequest = eventQueryRequest,
            state = UIStateForGenericScreen.OnStartState
        )
    }
    Column(
        Modifier.fillMaxSize()
    ) {
        // The `when` is used as a value with no else branch, so it must stay exhaustive over
        // FiltersCategoriesScreenType. Adding a type means adding a title here.
        val title = when (filtersCategoriesScreenType) {
            FiltersCategoriesScreenType.Groups -> {
                stringResource(R.string.label_groups)
            }

            FiltersCategoriesScreenType.Vehicles -> {
                stringResource(R.string.category_screen_vehicles_text)
            }

            FiltersCategoriesScreenType.Drivers -> {
                stringResource(R.string.category_screen_drivers_text)
            }
        }
        // The search field is bound to searchedText. Cancelling resets it to an empty string,
        // which also changes the key of the search effect in the waiting state. The dropdown
        // menu's two items delegate whole-list selection changes to the view model.
        TopBar(
            title = title,
            enableSearchField = true,
            text = filtersCategoriesInternalViewModel.searchedText,
            onValueChange = {
                filtersCategoriesInternalViewModel.setSearchedText(it)
            },
            onCancelSearch = {
                filtersCategoriesInternalViewModel.setSearchedText("")
            },
            onBackPress = onBack,
            enabledMenu = true,
            content = {
                DropdownMenuItem(
                    onClick = {
                        filtersCategoriesInternalViewModel.selectAll()
                    },
                    modifier = Modifier.testTag("DropdownMenuItem_selectAll")
                ) {
                    Text(
                        text = stringResource(R.string.label_select_all)
                    )
                }
                DropdownMenuItem(
                    onClick = {
                        filtersCategoriesInternalViewModel.deSelectAll()
                    },
                    modifier = Modifier.testTag("DropdownMenuItem_deselectAll")
                ) {
                    Text(
                        text = stringResource(R.string.label_deselect_all)
                    )
                }
            }
        )
        // Only these branches draw content below the top bar. Any other uIState value falls into
        // the empty else branch.
        when (filtersCategoriesInternalViewModel.uIState) {
            UIStateForGenericScreen.WaitingState -> {
                Column(
                    Modifier.fillMaxSize()
                ) {
                    // Keyed on searchedText, so this runs when the waiting state is first shown
                    // and again after every text change. The previous run is cancelled when the
                    // key changes.
                    LaunchedEffect(key1 = filtersCategoriesInternalViewModel.searchedText) {
                        filtersCategoriesInternalViewModel.onSearchTextChange()
                    }
                    // The list is sorted by name and then bucketed by first character. groupBy
                    // keeps first-appearance order, so the sections come out already sorted. For
                    // example, "Bob", "Anna", "Ben" become A:[Anna] and B:[Ben, Bob]. The sort is
                    // case-sensitive natural String order, so "alice" lands after "Zed". Each name
                    // must be non-empty because first() throws on an empty string. The same
                    // driversListState list is used for every screen type.
                    val groupedDrivers =
                        filtersCategoriesInternalViewModel.driversListState.sortedBy {
                            it.name
                        }.groupBy { it.name.first().toString() }
                    // driversListFromApi being empty leads to the per-type empty component. If it
                    // has items but driversListState is empty, the "no result" text is shown
                    // instead, which separates "nothing loaded" from "search matched nothing".
                    if (filtersCategoriesInternalViewModel.driversListFromApi.isNotEmpty()) {
                        if (filtersCategoriesInternalViewModel.driversListState.isNotEmpty()) {
                            FiltersCategoriesList(
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .padding(top = 4.dp),
                                list = groupedDrivers,
                                selected = filtersCategoriesInternalViewModel.selected,
                                onSelectedUpdated = { selected, cellType ->
                                    if (cellType) {
                                        // A true cellType removes the item's id from the view
                                        // model's selected collection, and false adds it. The list
                                        // component decides which flag to pass for each cell.
                                        filtersCategoriesInternalViewModel.selected.remove(selected.id)
                                    } else {
                                        // The mutation goes straight to the view model's
                                        // collection, so the list and the Apply button's enabled
                                        // check both read the changed selection on the next
                                        // recomposition.
                                        filtersCategoriesInternalViewModel.selected.add(selected.id)
                                    }
                                }
                            )

                            // enabled is recomputed on each recomposition from the screen type and
                            // the original request. In the click handler, onFiltersUpdated
                            // receives the new request before onBack leaves the screen.
                            ButtonPrimary(
                                modifier = Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth()
                                    .testTag("apply_button"),
                                enabled = filtersCategoriesInternalViewModel.buttonApplyIsEnabled(
                                    screenType = filtersCategoriesScreenType,
                                    eventQueryRequest = eventQueryRequest
                                ),
                                onClick = {
                                    val updated =
                                        filtersCategoriesInternalViewModel.applyFilters(
                                            screenType = filtersCategoriesScreenType,
                                            eventQueryRequest = eventQueryRequest
                                        )
                                    onFiltersUpdated(updated)
                                    onBack()
                                }
                            ) {
                                Text(
                                    text = stringResource(R.string.label_apply)
                                )
                            }
                        } else {
                            // Fills the remaining space and centres the message, since no list or
                            // Apply button is drawn in this case.
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = stringResource(R.string.search_no_result),
                                    style = MaterialTheme.typography.h6,
                                    color = onBackgroundVariantGray
                                )
                            }
                        }
                    } else {
                        // The empty state is chosen by screen type. Groups and vehicles share one
                        // illustration, and drivers use their own.
                        when (filtersCategoriesScreenType) {
                            FiltersCategoriesScreenType.Groups -> {
                                EmptyComponent(
                                    titleText = stringResource(R.string.no_groups_found),
                                    drawableRes = R.drawable.empty_vehicle_group_list
                                )
                            }

                            FiltersCategoriesScreenType.Vehicles -> {
                                EmptyComponent(
                                    titleText = stringResource(R.string.no_vehicles_found),
                                    drawableRes = R.drawable.empty_vehicle_group_list
                                )
                            }

                            FiltersCategoriesScreenType.Drivers -> {
                                EmptyComponent(
                                    titleText = stringResource(R.string.no_drivers_found),
                                    drawableRes = R.drawable.empty_driver_list
                                )
                            }
                        }
                    }
                }
            }

            // OnStartState also shows the loader, so the frame drawn before the view model moves
            // to another state already shows a spinner.
            UIStateForGenericScreen.OnLoadingState, UIStateForGenericScreen.OnStartState -> {
                Box(Modifier.fillMaxSize()) {
                    Loader(Modifier.align(Alignment.Center))
                }
            }

            UIStateForGenericScreen.OnNetworkErrorState -> {
                // Retry resets the view model to OnStartState with the same arguments as the
                // initial effect, repeating the start sequence. Close only navigates back, so
                // onFiltersUpdated is not called.
                NoNetworkDialog(
                    onErrorDialogRetryClicked = {
                        filtersCategoriesInternalViewModel.onScreenStateChange(
                            screenType = filtersCategoriesScreenType,
                            eventQueryRequest = eventQueryRequest,
                            state = UIStateForGenericScreen.OnStartState
                        )
                    },
                    onErrorDialogCloseClicked = {
                        onBack()
                    }
                )
            }

            else -> {}
        }
    }
}
