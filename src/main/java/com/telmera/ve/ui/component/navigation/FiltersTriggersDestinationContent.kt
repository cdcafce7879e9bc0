/*
 * Shows the trigger filters screen over the view model's current query request. Its one apply
 * callback passes the chosen filters to addFilters, the same call the filters destination uses.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.telmera.ve.ui.screen.filtersTriggers.FiltersTriggersInitScreen
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun AnimatedContentScope.FiltersTriggersDestinationContent(
    backStackEntry: NavBackStackEntry,
    coroutineScope: CoroutineScope,
    eventQueryRequestViewModel: EventQueryRequestViewModel
) {
    FiltersTriggersInitScreen(
        processedFilters = eventQueryRequestViewModel.internalEventQueryRequest,
        applyFilter = { processedFilters ->
            coroutineScope.launch(Dispatchers.IO) {
                // Starts on Dispatchers.IO in the caller's scope, so this view model update does
                // not run on the UI thread.
                eventQueryRequestViewModel.addFilters(processedFilters)
            }
        }
    )
}
