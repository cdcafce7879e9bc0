/*
 * Shows the filter category screen: a top bar with back and reset actions, then a vehicles row and
 * a drivers row that each show how many items are currently selected. The init composable gets
 * both view models from Koin, scoped to the hosting context. It collects their state in a
 * lifecycle-aware way, sends OnScreenLaunch once, and passes plain callbacks down to the stateless
 * screen. Navigation and snackbars go out as NavigationViewModel events. A reset calls the
 * caller's callback first and then sends the view model's reset event.
 */
package com.telmera.ve.ui.screen.filtersCategories

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DriveEta
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import com.telmera.ve.R
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.filtersCategories.FiltersCategoriesItem
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.theme.filtersDriversColor
import com.telmera.ve.ui.theme.filtersVehiclesColor
import com.telmera.ve.ui.theme.infoButtonGrey

/**
 * The default view model arguments need LocalContext to be a ViewModelStoreOwner, such as the
 * hosting activity; otherwise the cast throws at composition.
 */
@Composable
fun FiltersCategoriesInitScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    filtersCategoriesViewModel: FiltersCategoriesViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    onResetFilters: () -> Unit = {}
) {
    val state by filtersCategoriesViewModel.state.collectAsStateWithLifecycle()
    // The constant key keeps the launch event from firing again on recomposition; it fires again
    // only when this composable leaves and re-enters composition.
    LaunchedEffect(key1 = "FiltersCategoriesInitScreen") {
        filtersCategoriesViewModel.onEvent(FiltersCategoriesEvent.OnScreenLaunch)
    }

    FiltersCategoriesScreen(
        state = state,
        onNavigationEvent = remember(navigationViewModel) { navigationViewModel::onEvent },
        onResetFilters = remember(filtersCategoriesViewModel, onResetFilters) { {
            // The caller's reset runs before the view model's reset event, so any external filter
            // state is cleared first.
            onResetFilters()
            filtersCategoriesViewModel.onEvent(FiltersCategoriesEvent.OnResetFilters)
        }}
    )
}

/**
 * Depends only on the state and the callbacks, and the callbacks default to no-ops, so previews
 * and tests can render it from a state object alone.
 */
@Composable
fun FiltersCategoriesScreen(
    state: FiltersCategoriesState,
    onNavigationEvent: (NavigationEvent) -> Unit = {},
    onResetFilters: () -> Unit = {},
) {
    // The context is captured here because the menu's onClick runs outside composition, where
    // stringResource cannot be called, so it uses getString instead.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(
            title = stringResource(id = R.string.filter_screen_category),
            onBack = { onNavigationEvent(NavigationEvent.OnBack) },
            dropdownMenuAvailable = true,
            dropdownMenuContent = {
                DropdownMenuItem(
                    text = { Text(text = "Reset") },
                    onClick = {
                        onResetFilters()
                        onNavigationEvent(
                            NavigationEvent.OnShowSnackBar(
                                context.getString(R.string.reset_filters_message)
                            )
                        )
                    },
                    modifier = Modifier.testTag("DropdownMenuItem_reset")
                )
            },
        )
        Spacer(modifier = Modifier.size(16.dp))

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = infoButtonGrey
        )

        FiltersCategoriesItem(
            text = stringResource(id = R.string.category_screen_vehicles_text),
            number = state.vehiclesSelected?.takeIf { it.isNotEmpty() }?.size,
            iconImage = Icons.Filled.DriveEta,
            backgroundColor = filtersVehiclesColor,
            isSelected = state.driversSelected.isNullOrEmpty(),
            onClick = remember(onNavigationEvent) { {
                onNavigationEvent(
                    NavigationEvent.OnNavigate(Screen.FiltersVehicles)
                )
            } }
        )

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = infoButtonGrey
        )
        FiltersCategoriesItem(
            text = stringResource(id = R.string.category_screen_drivers_text),
            number = state.driversSelected?.takeIf { it.isNotEmpty() }?.size,
            iconImage = Icons.Filled.Person,
            backgroundColor = filtersDriversColor,
            isSelected = state.vehiclesSelected.isNullOrEmpty(),
            onClick = remember(onNavigationEvent) { {
                onNavigationEvent(
                    NavigationEvent.OnNavigate(Screen.FiltersDrivers)
                )
            } }
        )
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = infoButtonGrey
        )
    }
}
