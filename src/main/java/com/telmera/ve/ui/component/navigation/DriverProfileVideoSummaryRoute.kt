/*
 * Composable destination for a driver's video summary. It decodes the driver id from the route,
 * reads the shared event query request from the view model, and passes both to the summary init
 * screen along with a filter-update callback. That callback launches its work on the injected
 * coroutine scope, so filter changes run outside composition.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.ui.navigation.Screen
import com.telmera.ve.ui.screen.driverProfile.videoSummary.DriverProfileVideoSummaryInitScreen
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class DriverProfileVideoSummaryRoute(
    private val eventQueryRequestViewModel: EventQueryRequestViewModel,
    private val coroutineScope: CoroutineScope,
) {

    @Composable
    public operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val driverProfileVideoSummary: Screen.DriverProfileVideoSummary = backStackEntry.toRoute()
        val driverId by remember { mutableStateOf(driverProfileVideoSummary.id) }
        val eventQueryRequest = eventQueryRequestViewModel.internalEventQueryRequest

        DriverProfileVideoSummaryInitScreen(
            driverIdMpp = driverId,
            eventQueryRequest = eventQueryRequest,
            updateAllFilters = remember(coroutineScope, eventQueryRequestViewModel) {
                { request: EventQueryRequest ->
                    coroutineScope.launch {
                        // Resetting before addFilters applies the incoming request onto defaults
                        // instead of onto earlier filters. Status filters are kept through the
                        // reset.
                        eventQueryRequestViewModel.resetFiltersToDefault(resetStatusFilters = false)
                        eventQueryRequestViewModel.addFilters(request)
                    }
                }
            },
        )
    }
}
