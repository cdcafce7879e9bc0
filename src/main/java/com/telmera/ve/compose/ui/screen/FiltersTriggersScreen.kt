/*
 * Shows a screen where the user picks trigger tags to filter an event query and then applies them.
 * On first composition the view model is seeded with the incoming request. The dropdown's
 * select-all and deselect-all actions, and taps in the list, all change the view model's
 * `selected` collection. The apply button then asks the view model for a new request, passes it to
 * `onFiltersUpdated` and navigates back. The view model is taken from the activity's store, so it
 * is shared beyond this screen.
 */
package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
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
import com.telmera.ve.compose.ui.component.TopBar
import com.telmera.ve.compose.ui.component.filtersTriggers.FiltersTriggersList
import com.telmera.ve.compose.ui.viewModel.FiltersTriggersViewModel
import com.telmera.ve.network.eventList.model.EventQueryRequest
import org.koin.androidx.compose.koinViewModel

@Composable
fun FiltersTriggersScreen(
    model: FiltersTriggersViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    onBack: () -> Unit = {},
    eventQueryRequest: EventQueryRequest,
    onFiltersUpdated: (EventQueryRequest) -> Unit
) {
    // The constant key makes the start-up call run once when the screen enters composition; a new
    // `eventQueryRequest` passed on later recompositions does not rerun it.
    LaunchedEffect(key1 = "launchFiltersTriggersScreen") {
        model.performOnScreenStart(eventQueryRequest)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(
            title = stringResource(R.string.trigger_events_list_screen_title),

            navigateUp = onBack,
            showDropDown = true,
            content = {
                DropdownMenuItem(
                    onClick = {
                        model.selectAll()

                    },
                    modifier = Modifier.testTag("DropdownMenuItem_selectAll")
                ) {
                    Text(text = stringResource(R.string.select_all_text))
                }
                DropdownMenuItem(
                    onClick = {
                        model.deSelectAll()

                    },
                    modifier = Modifier.testTag("DropdownMenuItem_deselectAll")
                ) {
                    Text(text = stringResource(R.string.deselect_all_text))
                }
            }
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            // `weight(1f)` gives the list all height left in the column, which keeps the apply
            // button pinned at the bottom.
            FiltersTriggersList(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(
                        top = 4.dp,
                    ),
                triggerTagType = model.getGroupedTriggerTagType(),
                selected = model.selected
            ) { tag, isSelected ->
                if (isSelected) {
                    // `isSelected` is the tag's state before the tap, so a tap toggles it: a
                    // selected tag is removed and an unselected one is added.
                    model.selected.remove(tag)
                } else {
                    model.selected.add(tag)
                }
            }
            // `enabled` is re-evaluated on every recomposition against the original request.
            ButtonPrimary(
                {
                    // The new request is built from the current selection and delivered before
                    // `onBack`, so the caller gets it before the screen leaves.
                    onFiltersUpdated(model.applyFilters(eventQueryRequest))
                    onBack()
                },
                Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .testTag("apply_button"),
                enabled = model.buttonApplyIsEnabled(eventQueryRequest)
            ) {
                Text(text = stringResource(R.string.apply_text))
            }
        }
    }
}
