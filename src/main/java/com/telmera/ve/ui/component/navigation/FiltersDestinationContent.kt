/*
 * Shows the filters screen over the view model's current query request and passes its two
 * callbacks to that view model. Applying filters and resetting them each start a coroutine on
 * Dispatchers.IO in the caller's scope. The update therefore runs off the main thread, and each
 * callback returns straight away.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.screen.filters.FiltersInitScreen
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun AnimatedContentScope.FiltersDestinationContent(
    backStackEntry: NavBackStackEntry,
    coroutineScope: CoroutineScope,
    eventQueryRequestViewModel: EventQueryRequestViewModel
) {
    FiltersInitScreen(
        processedFilters = eventQueryRequestViewModel.internalEventQueryRequest,
        onApplyFilters = { processedFilters ->
            coroutineScope.launch(Dispatchers.IO) {
                eventQueryRequestViewModel.addFilters(processedFilters)
            }
        },
        resetFilters = {
            coroutineScope.launch(Dispatchers.IO) {
                eventQueryRequestViewModel.resetFiltersToDefault()
            }
            VideoAnalytics.logEvent(AppAnalyticsEvent.FilterReset)
        }
    )
}
