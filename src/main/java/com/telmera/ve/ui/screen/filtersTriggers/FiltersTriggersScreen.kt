/*
 * Builds the trigger-filter screen. An entry composable gets the filter view model's state, seeds
 * it once with the incoming query, and passes the state and callbacks to a stateless screen. The
 * stateless screen shows a top bar with select-all and clear-selection menu items, a grouped list
 * of triggers and an apply button. Pressing apply first hands the caller a query rebuilt by the
 * view model, then asks for back navigation.
 */
package com.telmera.ve.ui.screen.filtersTriggers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.telmera.ve.R
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.ui.component.ButtonPrimary
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.filtersTriggers.FiltersTriggersList
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * The navigation view model is requested with the current context cast to ViewModelStoreOwner, so
 * it is scoped to that owner rather than to this composable. The cast throws if the context is not
 * a ViewModelStoreOwner.
 */
@Composable
fun FiltersTriggersInitScreen(
    model: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    filtersTriggersViewModel: FiltersTriggersViewModel = koinViewModel(),
    eventQueryRequest: EventQueryRequest,
    onFiltersUpdated: (EventQueryRequest) -> Unit,
) {
    val state = filtersTriggersViewModel.state.collectAsStateWithLifecycle()
    // The key is a constant, so the launch event is sent once when this enters composition; a
    // different eventQueryRequest on recomposition does not send it again.
    LaunchedEffect("launchFiltersTriggersScreen") {
        filtersTriggersViewModel.onEvent(FiltersTriggersEvent.OnScreenLaunch(eventQueryRequest))
    }
    // The apply callback calls applyFilters with the original request at click time, so the result
    // reflects the selection at the moment of pressing apply.
    FiltersTriggersScreen(
        state = state.value,
        onEvent = filtersTriggersViewModel::onEvent,
        onNavigationEvent = model::onEvent,
        onFiltersUpdated = { onFiltersUpdated(filtersTriggersViewModel.applyFilters(eventQueryRequest)) }
    )
}

@Composable
fun FiltersTriggersScreen(
    state: FiltersTriggersState,
    onEvent: (FiltersTriggersEvent) -> Unit = {},
    onNavigationEvent: (NavigationEvent) -> Unit = {},
    onFiltersUpdated: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag("FiltersTriggersScreen")
    ) {
        TopBar(
            title = stringResource(R.string.trigger_events_list_screen_title),
            onBack = { onNavigationEvent(NavigationEvent.OnBack) },
            dropdownMenuAvailable = true,
            dropdownMenuContent = {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.select_all)) },
                    onClick = { onEvent(FiltersTriggersEvent.OnSelectAll) },
                    modifier = Modifier.testTag("DropdownMenuItem_selectAll")
                )

                DropdownMenuItem(
                    text = { Text(stringResource(R.string.clear_selection)) },
                    onClick = { onEvent(FiltersTriggersEvent.OnDeselectAll) },
                    modifier = Modifier.testTag("DropdownMenuItem_deselectAll")
                )
            })
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the list all height left in the column, which keeps the apply
            // button at the bottom.
            FiltersTriggersList(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 4.dp),
                grouped = state.groupedTriggerTagType,
                selected = state.selected,
                onSelectedChange = { item, isSelected ->
                    if (isSelected) {
                        // isSelected is the item's state before the tap, so tapping a selected
                        // item removes it from the selection.
                        onEvent(FiltersTriggersEvent.OnRemoveSelected(item))
                    } else {
                        // An unselected item is added to the selection instead.
                        onEvent(FiltersTriggersEvent.OnAddSelected(item))
                    }
                }
            )
            // The button's enabled flag comes straight from state.buttonApplyEnabled. Its click
            // runs onFiltersUpdated before OnBack, so the updated query reaches the caller before
            // the screen is left.
            ButtonPrimary(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .testTag("apply_button"),
                onClick = {
                    onFiltersUpdated.invoke()
                    onNavigationEvent(NavigationEvent.OnBack)
                },
                enabled = state.buttonApplyEnabled,
            ) { Text(stringResource(R.string.button_label_apply)) }
        }
    }
}
