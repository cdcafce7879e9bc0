/*
 * Renders the filter categories screen: a top bar with a reset action, then one row each for
 * groups, vehicles and drivers, built from the supplied EventQueryRequest. For each row it works
 * out a disabled flag and a selected-id count from the request's groupIds, vehicleIds and
 * driverIds lists. Tapping a row sends the activity-level nav controller to that category's route.
 * Choosing reset calls onResetFilters and flips a local flag that shows ResetFiltersMessagePopup
 * for two seconds.
 */
package com.telmera.ve.compose.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DriveEta
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Workspaces
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmera.ve.R
import com.telmera.ve.compose.ui.component.ResetFiltersMessagePopup
import com.telmera.ve.compose.ui.component.TopBar
import com.telmera.ve.compose.ui.component.filtersCategories.FiltersCategoriesItem
import com.telmera.ve.compose.ui.theme.filtersDriversColor
import com.telmera.ve.compose.ui.theme.filtersGroupsColor
import com.telmera.ve.compose.ui.theme.filtersVehiclesColor
import com.telmera.ve.compose.ui.theme.infoButtonGrey
import com.telmera.ve.compose.ui.viewModel.NavigationViewModel
import com.telmera.ve.network.eventList.model.EventQueryRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.compose.koinViewModel

/**
 * By default the navigation view model is scoped to the hosting ComponentActivity, so the cast of
 * LocalContext throws if that context is not a ComponentActivity; eventQueryRequest has no default
 * and must be passed in.
 */
@Composable
fun FiltersCategoriesScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    eventQueryRequest: EventQueryRequest,
    onBack: () -> Unit = {},
    onResetFilters: () -> Unit = {}
) {

    // Remembered across recompositions; it is the only state this screen owns, and it drives the
    // popup drawn after the Column.
    var showResetFiltersMessage by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // ---- Top Bar ---- //

        TopBar(
            stringResource(R.string.filter_screen_category),
            onBack,
            showResetButton = true
        ) {
            // Passed as the TopBar's menu content; its click runs the caller's reset first and
            // then starts the timed message.
            DropdownMenuItem(
                onClick = {
                    onResetFilters()
                    // Show the reset message for two seconds
                    CoroutineScope(Dispatchers.Default).launch {
                        // Each write to the remembered flag recomposes the screen, so the popup at
                        // the end appears and then hides once the delay ends.
                        showResetFiltersMessage = true
                        delay(2000L)
                        showResetFiltersMessage = false
                    }
                },
                modifier = Modifier.testTag("DropdownMenuItem_reset")
            ) {
                Text(text = stringResource(R.string.reset_filters))
            }
        }

        Spacer(modifier = Modifier.size(16.dp))

        // ---- Filter Categories ---- //

        val filterCategories = mutableListOf<Triple<String, ImageVector, Color>>().apply {
            // Insertion order is groups, vehicles, drivers; the loop below uses each entry's index
            // to pick its disabled flag, its count and its route, so all three must keep this
            // order.
            add(
                Triple(
                    stringResource(R.string.groups_list_screen_title),
                    Icons.Filled.Workspaces,
                    filtersGroupsColor
                )
            )
            add(
                Triple(
                    stringResource(R.string.category_screen_vehicles_text),
                    Icons.Filled.DriveEta,
                    filtersVehiclesColor
                )
            )
            add(
                Triple(
                    stringResource(R.string.category_screen_drivers_text),
                    Icons.Filled.Person,
                    filtersDriversColor
                )
            )
        }

        // Each flag is true when the matching id list is null or empty.
        val hasDrivers = eventQueryRequest.driverIds.isNullOrEmpty()
        val hasVehicles = eventQueryRequest.vehicleIds.isNullOrEmpty()
        // Example: driverIds empty, vehicleIds null and groupIds holding two ids give true, true,
        // false, so the list below is [true, false, false]: only the groups row is disabled.
        val hasGroups = eventQueryRequest.groupIds.isNullOrEmpty()

        // A category is flagged when neither of the other two categories has a selection
        val isDisableList = listOf(
            hasDrivers && hasVehicles,
            hasDrivers && hasGroups,
            hasVehicles && hasGroups
        )

        // A count is null rather than zero when its list is null or empty, so the row shows no
        // count; otherwise it is the list size, for example 3 for three vehicle ids.
        val groupIds = if (eventQueryRequest.groupIds.isNullOrEmpty()) null else eventQueryRequest.groupIds!!.size
        val vehicleIds = if (eventQueryRequest.vehicleIds.isNullOrEmpty()) null else eventQueryRequest.vehicleIds!!.size
        val driverIds = if (eventQueryRequest.driverIds.isNullOrEmpty()) null else eventQueryRequest.driverIds!!.size

        // Ordered groups, vehicles, drivers to line up with filterCategories by index.
        val categoryCountList = listOf(groupIds, vehicleIds, driverIds)

        // A full-width divider follows every row, the last one included.
        filterCategories.forEachIndexed { index, filterCategory ->
            FiltersCategoriesItem(
                text = filterCategory.first,
                icon = filterCategory.second,
                color = filterCategory.third,
                onClickAction = {
                    when (index) {
                        // These route strings must match destinations registered on
                        // activityNavController; any other index does nothing.
                        0 -> navigationViewModel.activityNavController.navigate("FiltersGroups")
                        1 -> navigationViewModel.activityNavController.navigate("FiltersVehicles")
                        2 -> navigationViewModel.activityNavController.navigate("FiltersDrivers")
                    }
                },
                isDisabled = isDisableList[index],
                categoryCount = categoryCountList[index]
            )

            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = infoButtonGrey
            )
        }
    }
    // Drawn outside the Column so it is not laid out with the category rows; it receives only the
    // visibility flag.
    ResetFiltersMessagePopup(showResetFiltersMessage)
}
