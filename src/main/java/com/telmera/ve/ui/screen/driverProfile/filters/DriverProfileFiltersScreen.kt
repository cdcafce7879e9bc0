/*
 * Shows the driver-profile filters screen, with a wrapper and a stateless composable that draws
 * it. The wrapper gets the navigation and filters view models from Koin, collects the filters
 * state, and sends a launch event. It then passes the state and two callbacks to the stateless
 * screen. That screen draws a top bar, a scrolling body with a groups entry and a sort list, and
 * an apply button fixed at the bottom. Filter choices go to the filters view model as events,
 * while back and group navigation go to the navigation view model.
 */
package com.telmera.ve.ui.screen.driverProfile.filters

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel
import com.telmera.ve.R
import com.telmera.ve.data.sharedPreferences.model.DriverProfileDriversSortEnum
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.component.ButtonPrimary
import com.telmera.ve.ui.component.FiltersHeader
import com.telmera.ve.ui.component.TopBar
import com.telmera.ve.ui.component.driverProfile.filters.DPFiltersSortList
import com.telmera.ve.ui.navigation.NavigationEvent
import com.telmera.ve.ui.navigation.NavigationViewModel
import com.telmera.ve.ui.navigation.Screen

@Composable
fun DriverProfileFiltersInitScreen(
    navigationViewModel: NavigationViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
    driverProfileFiltersViewModel: DriverProfileFiltersViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner),
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state emitted triggers
    // recomposition with the latest value.
    val state by driverProfileFiltersViewModel.state.collectAsStateWithLifecycle()

    // The key is a constant, so the launch event is sent once each time this composable enters
    // composition. Recomposition does not send it again, but leaving and re-entering composition
    // does.
    LaunchedEffect(key1 = "DriverProfileFiltersInitScreen") {
        driverProfileFiltersViewModel.onEvent(DriverProfileFiltersEvent.OnScreenLaunch)
    }

    // Method references forward events directly, so the stateless screen holds no view model and
    // can be driven with any state.
    DriverProfileFiltersScreen(
        state = state,
        onNavigationEvent = navigationViewModel::onEvent,
        onEvent = driverProfileFiltersViewModel::onEvent,
    )
}

/**
 * The no-op default callbacks let the screen be composed with only a state, for example in
 * previews or UI tests.
 */
@Composable
fun DriverProfileFiltersScreen(
    state: DriverProfileFiltersState,
    onNavigationEvent: (NavigationEvent) -> Unit = {},
    onEvent: (DriverProfileFiltersEvent) -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxSize()) {
        TopBar(
            title = stringResource(R.string.filter_screen_title),
            onBack = { onNavigationEvent.invoke(NavigationEvent.OnBack) },
        )
        // weight(1f) gives this scrolling column all height left after the top bar and button, so
        // the apply button stays visible however long the content is.
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .verticalScroll(rememberScrollState())) {
            // The groups header opens group selection and names this screen as the origin. The analytics event is logged after the navigation event is
            // sent.
            FiltersHeader(
                modifier = Modifier
                    .testTag("FiltersCategoriesHeader_groups")
                    .clickable(onClick = {
                        onNavigationEvent.invoke(
                            NavigationEvent.OnNavigateToGroups(
                                previousScreen = Screen.DriverProfileFilters
                            )
                        )
                        VideoAnalytics.logEvent(AppAnalyticsEvent.FiltersGroups)
                    }),
                title = stringResource(id = R.string.filter_screen_groups),
                description = if (state.isRevealAccount) {
                    // Reveal accounts get the generic hint and no icon; all other accounts get the
                    // fleet hint and the fleet icon.
                    stringResource(id = R.string.filter_screen_groups_hint)
                } else {
                    stringResource(id = R.string.fleet_filter_screen_groups_hint)
                },
                showArrow = true,
                numberSelected = state.groupsNumberSelected,
                iconRes = if (state.isRevealAccount) null else R.drawable.fleet_icon,
            )

            HorizontalDivider(
                modifier = Modifier.padding(bottom = 16.dp),
            )

            FiltersHeader(
                modifier = Modifier.testTag("DPFiltersHeader_sort"),
                title = stringResource(id = R.string.driver_profile_drivers_sort),
            )

            // Every sort option is listed in enum declaration order. A tap only sends an event, so
            // the highlighted option changes only after the view model updates state.driversSort.
            DPFiltersSortList(
                modifier = Modifier.fillMaxWidth(),
                elements = DriverProfileDriversSortEnum.entries,
                selected = state.driversSort,
                onSelectedChange = { item ->
                    onEvent.invoke(DriverProfileFiltersEvent.OnDriversSortSelected(item))
                },
            )
        }

        // The update event is dispatched before the back navigation, so the view model receives
        // the apply request before the screen is left. The button is enabled only when
        // state.buttonApplyEnabled is true.
        ButtonPrimary(
            onClick = {
                onEvent.invoke(DriverProfileFiltersEvent.OnFiltersUpdated)
                onNavigationEvent.invoke(NavigationEvent.OnBack)
            },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .testTag("apply_button"),
            enabled = state.buttonApplyEnabled,
        ) {
            Text(text = stringResource(id = R.string.apply))
        }
    }
}
