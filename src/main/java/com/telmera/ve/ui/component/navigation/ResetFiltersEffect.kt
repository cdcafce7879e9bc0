/*
 * Suspending wrapper that resets the view model's filters to their defaults in the caller's
 * coroutine context.
 */
package com.telmera.ve.ui.component.navigation

import com.telmera.ve.ui.viewModel.EventQueryRequestViewModel

suspend fun resetFiltersEffect(eventQueryRequestViewModel: EventQueryRequestViewModel) {
    eventQueryRequestViewModel.resetFiltersToDefault()
}
