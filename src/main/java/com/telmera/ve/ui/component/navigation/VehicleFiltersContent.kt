/*
 * Provides the navigation destination content for the vehicle filters page, showing the shared
 * internal filters screen in its Vehicles mode. When that screen reports a new request, the
 * request is added to the view model and a vehicles-category analytics event is logged, both in
 * one coroutine on the IO dispatcher.
 */
package com.telmera.ve.ui.component.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.model.FiltersCategoriesScreenType
import com.telmera.ve.ui.screen.filtersCategoriesInternal.FiltersCategoriesInternalInitScreen
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class VehicleFiltersContent(
    private val eventQueryRequestViewModel: EventQueryRequestViewModel,
    private val coroutineScope: CoroutineScope
) : @Composable
AnimatedContentScope.(backStackEntry: NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        FiltersCategoriesInternalInitScreen(
            internalEventQueryRequest = eventQueryRequestViewModel.internalEventQueryRequest,
            updateEventFilters = { eventQueryRequest ->
                coroutineScope.launch(Dispatchers.IO) {
                    eventQueryRequestViewModel.addFilters(
                        eventQueryRequest
                    )
                    // This runs only after addFilters returns, since both calls run in order in
                    // the same coroutine. A null vehicle list is logged as a count of 0.
                    VideoAnalytics.logEvent(
                        AppAnalyticsEvent.CategoryVehicles(
                            eventQueryRequest.vehicleIds?.size ?: 0
                        )
                    )
                }
            },
            type = FiltersCategoriesScreenType.Vehicles
        )
    }
}
