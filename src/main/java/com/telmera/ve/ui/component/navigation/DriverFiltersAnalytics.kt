/*
 * Applies a driver filter request to the shared view model, then logs a drivers-category analytics
 * event with the number of driver IDs in the request.
 */
package com.telmera.ve.ui.component.navigation

import com.telmera.ve.data.network.eventList.model.EventQueryRequest
import com.telmera.ve.domain.analytics.AppAnalyticsEvent
import com.telmera.ve.domain.analytics.VideoAnalytics
import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel

internal suspend fun addDriverFilters(
    eventQueryRequestViewModel: EventQueryRequestViewModel,
    eventQueryRequest: EventQueryRequest
) {
    eventQueryRequestViewModel.addFilters(eventQueryRequest)
    // A null driver list is logged as a count of 0.
    VideoAnalytics.logEvent(
        AppAnalyticsEvent.CategoryDrivers(
            eventQueryRequest.driverIds?.size ?: 0
        )
    )
}
