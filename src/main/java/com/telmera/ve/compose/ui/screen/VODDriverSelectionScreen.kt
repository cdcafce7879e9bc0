/*
 * Shows a searchable, alphabetically grouped list of vehicles to pick from. It uses a top bar
 * whose search field reads and writes the view model's searchedText, and below it content chosen
 * by the view model's uiState. On first composition it sets OnStartState, and a loader shows while
 * starting or loading. In the waiting state it reruns the search on every text change and lists
 * the filtered entries. Picking one passes it to the navigation view model, and a network error
 * offers a retry (back to OnStartState) or closing through onBack.
 */
package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.Loader
import com.telmera.ve.compose.ui.component.NoNetworkDialog
import com.telmera.ve.compose.ui.component.TopBar
import com.telmera.ve.compose.ui.component.filtersCategoriesInternal.EmptyComponent
import com.telmera.ve.compose.ui.component.vodDriverSelection.DriverSelectionList
import com.telmera.ve.compose.ui.model.UIStateForGenericScreen
import com.telmera.ve.compose.ui.theme.onBackgroundVariantGray
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.compose.ui.viewModel.VODDriverSelectionViewModel
import com.telmera.ve.model.CategoryVehicle
import org.koin.androidx.compose.koinViewModel

/**
 * Both view models default to the hosting activity's store, so LocalContext must be a
 * ComponentActivity or the cast throws, and any other composable resolving them the same way
 * shares the same instances.
 */
@Composable
fun VODDriverSelectionScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    vodDriverSelectionViewModel: VODDriverSelectionViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onBack: () -> Unit = {}
) {
    // setting screen state to OnStartState, to prepare the screen when it is opened.
    LaunchedEffect("VODDriverSelectionScreen") {
        // The constant key keeps this to one run per entry into composition; recompositions do not
        // restart it.
        vodDriverSelectionViewModel.onScreenStateChange(UIStateForGenericScreen.OnStartState)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        TopBar(
            stringResource(id = R.string.select_the_vehicle),
            onBack,
            isSearchEnabled = true,
            text = vodDriverSelectionViewModel.searchedText,
            onTextChanged = {
                vodDriverSelectionViewModel.searchedText = it
            },
            onTextCleared = {
                vodDriverSelectionViewModel.searchedText = ""
            }
        )

        // Any state not matched below renders nothing under the top bar.
        when (vodDriverSelectionViewModel.uiState) {
            UIStateForGenericScreen.WaitingState -> {

                // Keyed on the search text, so each edit cancels the previous run and calls
                // onSearchTextChange again; it also runs once whenever the waiting state is
                // entered.
                LaunchedEffect(vodDriverSelectionViewModel.searchedText) {
                    vodDriverSelectionViewModel.onSearchTextChange()
                }

                val drivers = vodDriverSelectionViewModel.driverListState

                // Sorting before groupBy keeps both the group keys and each group's items in name
                // order, e.g. Bus, Axe, Ant gives A: [Ant, Axe], B: [Bus]; the comparison is
                // case-sensitive, so lowercase names sort after uppercase ones.
                val groupedByName: Map<String, List<CategoryVehicle>> = drivers.sortedBy { it.name } // sort by name
                    .groupBy {
                        // Every name must be non-empty, since first() throws on an empty string.
                        it.name.first().toString()
                    }

                // Separates having no entries at all (empty-state graphic) from a search that
                // matched nothing (text message).
                if (vodDriverSelectionViewModel.driverList.isNotEmpty()) { // check the full list first
                    if (vodDriverSelectionViewModel.driverListState.isNotEmpty()) { // check search array afterward
                        // Remembered only inside this branch, so the scroll position is dropped
                        // whenever a search empties the list and recreated when results return.
                        val state = rememberLazyListState()
                        DriverSelectionList(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(top = 4.dp),
                            state = state,
                            groupedByName = groupedByName,
                            onItemSelected = { driver ->
                                navigationViewModel.goToVODDateSelection(driver)
                            }
                        )
                    } else {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(id = R.string.search_no_result),
                                color = onBackgroundVariantGray,
                                style = MaterialTheme.typography.h6
                            )
                        }
                    }
                } else {
                    EmptyComponent(
                        stringResource(id = R.string.no_vehicles_found),
                        R.drawable.empty_vehicle_group_list
                    )
                }
            }
            UIStateForGenericScreen.OnNetworkErrorState -> {
                // Try again sets OnStartState as on first open, which brings back the loader;
                // close leaves through the same onBack as the top bar.
                NoNetworkDialog(
                    onTryAgainClicked = {
                        vodDriverSelectionViewModel.onScreenStateChange(
                            UIStateForGenericScreen.OnStartState
                        )
                    },
                    onClosedClicked = {
                        onBack()
                    }
                )
            }
            // Both the start and loading states share the centered loader.
            UIStateForGenericScreen.OnStartState,
            UIStateForGenericScreen.OnLoadingState -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    Loader(modifier = Modifier.align(Alignment.Center))
                }
            }
            else -> {}
        }
    }
}
